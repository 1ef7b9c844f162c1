/*
 * Bridges two callback interfaces to an EditTextBoldCursor: position updates go to its
 * updatePosition, and a dialog action hides the keyboard for that view. kind is stored, but every
 * value, including those outside 1 to 5, takes the same action.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class CursorCallback implements PositionListener, ChangeListener {
    public final byte kind;
    public final EditTextBoldCursor cursor;

    public CursorCallback(EditTextBoldCursor editTextBoldCursor, byte kind) {
        this.kind = kind;
        cursor = editTextBoldCursor;
    }

    @Override
    public final void onPosition(AnimatedSpan textSpan, float x, float y) {
        cursor.updatePosition(textSpan, x, y);
    }

    @Override
    public final void performAction(AlertDialog dialog, int position) {
        // dialog and position are not used; only the cursor view decides which keyboard is hidden.
        switch (kind) {
        case 1:
            AndroidUtilities.hideKeyboard(cursor);
            break;
        case 2:
            AndroidUtilities.hideKeyboard(cursor);
            break;
        case 3:
            AndroidUtilities.hideKeyboard(cursor);
            break;
        case 4:
            AndroidUtilities.hideKeyboard(cursor);
            break;
        case 5:
            AndroidUtilities.hideKeyboard(cursor);
            break;
        default:
            AndroidUtilities.hideKeyboard(cursor);
            break;
        }
    }
}
