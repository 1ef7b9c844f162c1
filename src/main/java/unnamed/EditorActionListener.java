package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final byte kind;
    public final EditNameFragment owner;

    public EditorActionListener(EditNameFragment owner, byte condition) {
        kind = condition;
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // On Next, kind 0 moves to lastNameField with the cursor at its end. On Done, any other
        // kind clicks doneButton. Other actions return false so default handling runs.
        switch (kind) {
            case 0: {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    owner.lastNameField.requestFocus();
                    owner.lastNameField.setSelection(owner.lastNameField.length());
                    return true;
                }
                break;
            }
            default: {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    owner.doneButton.performClick();
                    return true;
                }
                break;
            }
        }
        return false;
    }
}
