/*
 * Dialog show listener that moves focus to the stored EditText and opens the soft keyboard for it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {

    public final byte mode;
    public final EditText view;

    public FocusOnShowListener(EditText view, byte mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Both branches do the same thing, so mode does not change the outcome.
        switch (mode) {
            case 0:
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                break;
            default:
                view.requestFocus();
                AndroidUtilities.showKeyboard(view);
                break;
        }
    }
}
