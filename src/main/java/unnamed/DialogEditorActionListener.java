/*
 * Handles editor actions for a text field in an AlertDialog by clicking the dialog's positive
 * button. Types 0, 1 and 2 do this for any action, hiding the keyboard first and reporting the
 * event as unhandled. Any other type reacts only to the Next action and consumes it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogEditorActionListener implements TextView.OnEditorActionListener{
    /**
     * Chooses the branch in onEditorAction; 0, 1 and 2 behave identically.
     */
    public final byte actionType;
    public final AlertDialog.Builder dialogBuilder;

    public DialogEditorActionListener (AlertDialog.Builder dialogBuilder, byte actionType) {
        this.actionType = actionType;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final boolean onEditorAction (TextView textView, int i, KeyEvent keyEvent) {
        boolean zHandled = false;
        switch (actionType) {
            case 0: {
                AndroidUtilities.hideKeyboard(textView);
                dialogBuilder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                // Returning false leaves the event to the default editor handling after the click.
                return false;
            }
            case 1: {
                AndroidUtilities.hideKeyboard(textView);
                dialogBuilder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                return false;
            }
            case 2: {
                AndroidUtilities.hideKeyboard(textView);
                dialogBuilder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                return false;
            }
            default: {
                // Other actions such as Done fall through unhandled, and this branch leaves the
                // keyboard open.
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    dialogBuilder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).callOnClick();
                    zHandled = true;
                }
                return zHandled;
            }
        }
    }
}
