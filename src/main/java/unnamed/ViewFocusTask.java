/*
 * Runs keyboard handling for the FocusState's view: mode 0 requests focus and then shows the
 * keyboard, and any other mode hides it.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ViewFocusTask implements Runnable {
    public final byte mode;
    public final FocusState holder;

    public ViewFocusTask(FocusState holder, byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        FocusState focusState = this.holder;
        switch (b) {
            case 0:
                View view = focusState.view;
                // Focus is requested first so the keyboard opens for this view.
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                return;
            default:
                AndroidUtilities.hideKeyboard(focusState.view);
                return;
        }
    }
}
