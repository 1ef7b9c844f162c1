/*
 * Handles the done action on a reaction-name field. Text longer than 12 characters only hides the
 * keyboard, and the dialog stays open. Otherwise the name is saved through MessagesController for
 * the account, dialogs[0] is dismissed, ReactionStyle.currentDialog is cleared if it is that
 * dialog, and focus returns to anchorView.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ReactionNameEditListener implements TextView.OnEditorActionListener {
    public final View anchorView;
    public final int accountId;
    public final ReactionNameEditText editText;
    /**
     * Read when the action fires, so it sees a dialog stored in slot 0 after construction.
     */
    public final AlertDialog[] dialogs;
    public final TLRPC.Reaction reaction;

    public ReactionNameEditListener(ReactionNameEditText editText, int accountId, TLRPC.Reaction reaction, AlertDialog[] dialogs, View anchorView) {
        this.editText = editText;
        this.accountId = accountId;
        this.reaction = reaction;
        this.dialogs = dialogs;
        this.anchorView = anchorView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE; other actions are not consumed.
        if (i != 6) {
            return false;
        }
        String obj = this.editText.getText().toString();
        // For example, 13 characters are rejected. Empty text has length 0 and is saved as an
        // empty name.
        if (obj.length() > 12) {
            AndroidUtilities.hideKeyboard(this.editText);
            return true;
        }
        MessagesController.getInstance(this.accountId).setReactionName(VisibleReaction.fromReaction(this.reaction), obj);
        AlertDialog alertDialogBase = this.dialogs[0];
        if (alertDialogBase != null) {
            alertDialogBase.dismiss();
        }
        // The comparison uses dialogs[0] after dismissal, so the shared reference is cleared only
        // when it points to this dialog.
        if (this.dialogs[0] == ReactionStyle.currentDialog) {
            ReactionStyle.currentDialog = null;
        }
        View view = this.anchorView;
        if (view != null) {
            view.requestFocus();
            return true;
        }
        return true;
    }
}
