/*
 * Handles a long click by building an alert dialog on the fragment's parent activity, choosing its
 * message from the mode, and showing it through the fragment. The positive button hands the
 * fragment, chat data, mode, callback and text to a DialogClickListener3. The negative button has
 * no listener.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DialogLongClickListener implements View.OnLongClickListener {

    public final AuthorizationResult fragment;

    public final byte mode;

    public final ChatData chatData;

    public final ActionCallback2 callback;

    public final String text;

    public DialogLongClickListener(AuthorizationResult fragment, int mode, ChatData chatData, ActionCallback2 callback, String text) {
        this.fragment = fragment;
        // The mode is narrowed to a byte, so values outside -128 to 127 wrap.
        this.mode = (byte) mode;
        this.chatData = chatData;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getParentActivity());
        MessageDialog dialog = builder.dialog;
        // Mode 1 selects one message string, and every other mode selects the other.
        if (this.mode == 1) {
            dialog.message = LocaleController.getString(2131746012, null);
        } else {
            dialog.message = LocaleController.getString(2131746014, null);
        }
        builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
        dialog.title = LocaleController.getString(2131689472, null);
        builder.setPositiveButton(LocaleController.getString(2131746318, null), new DialogClickListener3(this.fragment, this.chatData, this.mode, this.callback, this.text, (byte) 1));
        this.fragment.showDialog(dialog);
        // Returning true consumes the long click.
        return true;
    }
}
