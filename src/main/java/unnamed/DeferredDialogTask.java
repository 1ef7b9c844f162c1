/*
 * Runnable that performs one of two deferred UI actions for a message, chosen by which constructor
 * built it. Mode 0 starts a request through SendMessagesHelper for the given account. It wires in
 * a dismiss callback and, when a request id comes back, a delayed progress dialog, and both share
 * one dialog slot. Mode 1 builds a non-dismissable alert whose title and message depend on whether
 * the message is from a channel. Its positive button hands the same sheet, host, message and
 * account to UsernameActionClick.
 */
package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.AlertDialog;

public final class DeferredDialogTask implements Runnable {
    /**
     * Set only by the constructors: 0 for the int-then-message overload and 1 for the
     * message-then-int overload. run treats any value other than 0 as mode 1.
     */
    public final byte mode;
    public final ActionBarSheet sheet;
    public final RenderHost mediaStreamId;
    public final int currentAccount;
    public final MessageObject messageObject;

    public DeferredDialogTask(ActionBarSheet actionBarSheet, RenderHost mediaStreamId, int i, MessageObject obj) {
        this.mode = (byte) 0;
        this.sheet = actionBarSheet;
        this.mediaStreamId = mediaStreamId;
        this.currentAccount = i;
        this.messageObject = obj;
    }

    public DeferredDialogTask(ActionBarSheet actionBarSheet, RenderHost mediaStreamId, MessageObject obj, int i) {
        this.mode = (byte) 1;
        this.sheet = actionBarSheet;
        this.mediaStreamId = mediaStreamId;
        this.messageObject = obj;
        this.currentAccount = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // A one-element array lets the dismiss callback and the delayed progress task
                // refer to the same dialog instance.
                AlertDialog[] alertDialogBaseArr = new AlertDialog[1];
                alertDialogBaseArr[0] = new AlertDialog(3, this.mediaStreamId, this.sheet.getContext());
                int i = this.currentAccount;
                int requestId = SendMessagesHelper.getInstance(i).startRequest(this.messageObject, null, new DialogDismissTask(alertDialogBaseArr, (byte) 10));
                // A pending request gets its progress dialog shown after a short delay
                if (requestId != 0) {
                    AndroidUtilities.runOnUIThread(new ProgressDialogTask(alertDialogBaseArr, i, requestId, (byte) 0), 500L);
                    return;
                }
                return;
            default:
                View view = this.sheet;
                AlertDialog.Builder builder = new AlertDialog.Builder(0, this.mediaStreamId, view.getContext());
                AlertDialog alertDialogBase = builder.dialog;
                alertDialogBase.canDismiss = false;
                if (this.messageObject.isChannel()) {
                    alertDialogBase.title = LocaleController.getString(2131742700, null);
                    alertDialogBase.message = LocaleController.getString(2131742701, null);
                } else {
                    alertDialogBase.title = LocaleController.getString(2131742705, null);
                    alertDialogBase.message = LocaleController.getString(2131742706, null);
                }
                builder.setPositiveButton(LocaleController.getString(2131742720, null), new UsernameActionClick(view, this.mediaStreamId, this.messageObject, this.currentAccount, (byte) 11));
                ActionNames.showDialog(null, 2131752291, builder, null);
                return;
        }
    }
}
