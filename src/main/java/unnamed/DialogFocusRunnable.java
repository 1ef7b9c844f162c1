/*
 * Runs one of two dialog actions chosen by id. Id 0 makes the sheet focusable, focuses the text
 * field and queues a CursorTask on the UI thread; any other id hides the keyboard and dismisses
 * the sheet.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogFocusRunnable implements Runnable {

    public final byte id;
    public final EditTextBoldCursor editText;
    /**
     * Held as an array so the sheet can be stored after this runnable is built; dialog[0] must be
     * non-null by the time run executes.
     */
    public final BottomSheet[] dialog;

    public DialogFocusRunnable(EditTextBoldCursor editText, BottomSheet[] dialog, byte id) {
        this.id = id;
        this.editText = editText;
        this.dialog = dialog;
    }

    public DialogFocusRunnable(BottomSheet[] dialog, EditTextBoldCursor editText) {
        this.id = 0;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0: {
                dialog[0].setFocusable(true);
                editText.requestFocus();
                AndroidUtilities.runOnUIThread(new CursorTask(editText, (byte) 9));
                break;
            }
            case 1: {
                AndroidUtilities.hideKeyboard(editText);
                dialog[0].dismiss();
                break;
            }
            default: {
                AndroidUtilities.hideKeyboard(editText);
                dialog[0].dismiss();
                break;
            }
        }
    }
}
