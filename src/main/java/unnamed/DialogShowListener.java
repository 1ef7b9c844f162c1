/*
 * When the alert dialog appears, asks a fragment to focus the dialog's edit text. For kind 0 the
 * fragment is reached through a VoipMenuListener owner; for other kinds it is reached through a
 * PanelOwner's parent menu.
 */
package unnamed;

import android.content.DialogInterface;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final EditTextBoldCursor editText;
    public final Object owner;
    public final byte kind;
    public final AlertDialog listener;

    public DialogShowListener(Object object, AlertDialog alertDialog, EditTextBoldCursor editText, byte kind) {
        this.kind = kind;
        this.owner = object;
        this.listener = alertDialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The owner is cast without checking, so its type must match kind.
        switch (this.kind) {
            case 0:
                ((VoipMenuListener) this.owner).fragment.focusInput(null, this.listener, this.editText, true);
                break;
            default:
                ((PanelOwner) this.owner).parentMenu.fragment.focusInput(null, this.listener, this.editText, true);
                break;
        }
    }
}
