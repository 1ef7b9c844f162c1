package unnamed;
import org.telegram.messenger.AndroidUtilities;

import android.view.View;

/**
 * Runnable posted for an InputContainerView: mode 0 syncs focus and keyboard, any other mode marks
 * a long press.
 */
public final class DeferredViewAction implements Runnable {
    public final byte mode;
    public final InputContainerView target;
    
    public DeferredViewAction(InputContainerView owner, byte mode) {
        this.mode = mode;
        target = owner;
    }
    
    @Override
    public final void run() {
        byte mode = this.mode;
        InputContainerView target = this.target;
        switch (mode) {
            case 0:
                boolean focusRequested = target.focusRequested;
                View inputView = target.inputView;
                // Follows focusRequested as it is when this runs, not when it was posted.
                if (focusRequested) {
                    inputView.requestFocus();
                    AndroidUtilities.showKeyboard(inputView);
                } else {
                    inputView.clearFocus();
                    AndroidUtilities.hideKeyboard(inputView);
                }
                break;
            default:
                target.longPressed = true;
                if (target.getParent() != null) {
                    // Stops parents from intercepting the rest of the gesture after a long press.
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                }
                try {
                    // Haptic failures are swallowed so the long-press state still holds.
                    target.performHapticFeedback(0, 1);
                } catch (Exception ignore) {}
            break;
        }
    }
}
