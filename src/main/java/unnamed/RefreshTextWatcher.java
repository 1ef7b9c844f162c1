/*
 * Calls the owner's refresh after every edit of the watched text. Both opcode branches do the same
 * thing, and the before and during hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class RefreshTextWatcher implements TextWatcher {
    public final Refreshable owner;
    public final byte opcode;

    /**
     * The opcode is stored but only chooses between identical branches.
     */
    public RefreshTextWatcher(Refreshable owner, byte opcode) {
        this.opcode = opcode;
        this.owner = owner;
    }

    private final void onEditStep1(int start, int before, int count, CharSequence text) {
    }

    private final void onEditStep2(int start, int before, int count, CharSequence text) {
    }

    private final void onEditStep3(int start, int before, int count, CharSequence text) {
    }

    private final void onEditStep4(int start, int before, int count, CharSequence text) {
    }

    /**
     * Runs once the editable has been changed, so refresh sees the final text.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        byte opcode = this.opcode;
        Refreshable owner = this.owner;
        switch (opcode) {
            default:
                owner.refresh();
                break;
            case 0:
                owner.refresh();
                break;
        }
    }

    /**
     * Reads the opcode but acts on nothing; onTextChanged behaves the same way.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        byte opcode = this.opcode;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        byte opcode = this.opcode;
    }
}
