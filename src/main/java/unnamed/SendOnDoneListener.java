/*
 * Editor listener that sends edited text for a message when action id 6 fires. Text that is too
 * long shakes the field and is kept. Otherwise the text and its entities go through the composer,
 * the popup in the shared one-slot array is dismissed, the composer's static active dialog is
 * cleared if it was that popup, and focus moves to the given view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public final class SendOnDoneListener implements TextView.OnEditorActionListener {
    public final MessageComposer composer;
    public final ComposerEditText editText;
    public final int maxLength;
    public final MessageObject dialog;
    public final boolean silent;
    public final AlertDialog[] popups;
    public final View focusView;

    public SendOnDoneListener(MessageComposer composer, ComposerEditText editText, int maxLength, MessageObject dialog, boolean silent, AlertDialog[] popups, View focusView) {
        this.composer = composer;
        this.editText = editText;
        this.maxLength = maxLength;
        this.dialog = dialog;
        this.silent = silent;
        this.popups = popups;
        this.focusView = focusView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != 6) {
            return false;
        }
        EditText editText = this.editText;
        // Length counts UTF-16 units of the plain string; with maxLength 10, eleven units shake
        // the field and still return true, so the action is consumed.
        if (editText.getText().toString().length() > this.maxLength) {
            AndroidUtilities.shakeView(editText);
            return true;
        }
        TLRPC.TL_textWithEntities txt = new TLRPC.TL_textWithEntities();
        // After getEntities receives the array, the text is read back from slot 0, and a null
        // there becomes an empty string.
        CharSequence[] charSequenceArr = {editText.getText()};
        txt.entities = AccountInstance.getInstance(this.composer.currentAccount).getEntities(charSequenceArr, true, true);
        CharSequence charSequence = charSequenceArr[0];
        txt.text = charSequence == null ? "" : charSequence.toString();
        this.composer.send(this.dialog, txt, this.silent);
        AlertDialog[] alertDialogArr = this.popups;
        AlertDialog popup = alertDialogArr[0];
        if (popup != null) {
            popup.dismiss();
        }
        // The static reference is cleared only when it points at this popup, so another active
        // dialog is left in place.
        if (alertDialogArr[0] == MessageComposer.activeDialog) {
            MessageComposer.activeDialog = null;
        }
        View view = this.focusView;
        if (view != null) {
            view.requestFocus();
        }
        return true;
    }
}
