/*
 * Focuses a dialog's text field and opens the keyboard once the dialog is shown, and, when the
 * stored flag is set, replaces the neutral button's click handling. The mode byte only decides
 * which handler class is installed: EditTextClickHandler for mode 0, ClickHandler2 for any other
 * value. Both handlers get the edit text and the message.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class EditTextShowListener implements DialogInterface.OnShowListener {

    public EditTextShowListener(EditTextBoldCursor editText, boolean checkFocus, AlertDialog dialog, CharSequence message, byte mode) {
        this.mode = mode;
        this.editText = editText;
        // The constructor's checkFocus argument is stored as hasButtonClick; it only gates whether
        // the neutral button handler is set.
        this.hasButtonClick = checkFocus;
        this.dialog = dialog;
        this.message = message;
    }

    public final byte mode;
    public final AlertDialog dialog;
    public final CharSequence message;
    public final EditTextBoldCursor editText;
    public final boolean hasButtonClick;

    @Override
    public final void onShow(DialogInterface dialog1) {
        byte mode = this.mode;
        CharSequence str = this.message;
        AlertDialog dialog = this.dialog;
        boolean checkFocus = this.hasButtonClick;
        EditTextBoldCursor editText = this.editText;
        switch (mode) {
            case 0:
                editText.requestFocus();
                AndroidUtilities.showKeyboard(editText);
                if (checkFocus) {
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new EditTextClickHandler(editText, str, (byte) 13));
                }
                break;
            // Every mode other than 0 lands here, not just 1.
            default: // case 1:
                editText.requestFocus();
                AndroidUtilities.showKeyboard(editText);
                if (checkFocus) {
                    dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ClickHandler2(editText, str, (byte) 1));
                }
                break;
        }
    }
}
