/*
 * When a dialog is shown, prepares the EditTextBoldCursor according to the mode byte. Mode 0 and
 * any mode above 2 post a CursorTask to the UI thread, with variant 4 or 10. Modes 1 and 2 focus
 * the field and open the keyboard at once.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class EditTextDialogListener implements DialogInterface.OnShowListener {

    public final byte mode;
    public final EditTextBoldCursor editText;

    public EditTextDialogListener(EditTextBoldCursor editText, byte mode) {
        this.mode = mode;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch(this.mode) {
            case 0:
                AndroidUtilities.runOnUIThread(new CursorTask(this.editText, (byte) 4));
                break;
            case 1: {
                this.editText.requestFocus();
                AndroidUtilities.showKeyboard(this.editText);
                // Selecting from 0 to the text length covers the whole text, so the first
                // keystroke replaces it.
                this.editText.setSelection(0, this.editText.length());
                break;
            }
            case 2: {
                this.editText.requestFocus();
                AndroidUtilities.showKeyboard(this.editText);
                break;
            }
            default:
                AndroidUtilities.runOnUIThread(new CursorTask(this.editText, (byte) 10));
        }
    }
    
}
