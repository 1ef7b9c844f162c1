/*
 * Handles the buttons of the terms-of-service dialogs, choosing by kind: accept, ask to confirm
 * account deletion, or delete the account. The confirm dialog's Delete button is another handler
 * of kind 2, so declining goes through two dialogs.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;

public final class TosDeclineHandler implements DialogButtonListener {

    public final byte kind;
    public final DialogHost2 dialogHost;

    public TosDeclineHandler(DialogHost2 dialogHost, byte kind) {
        this.kind = kind;
        this.dialogHost = dialogHost;
    }

    @Override
    public final void handle(AlertDialog dialog, int which) {
        byte kind = this.kind;
        final DialogHost2 dialogHost = this.dialogHost;
        switch (kind) {
            case 0:
                dialogHost.acceptTerms();
                return;
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogHost.getContext());
                String title = LocaleController.getString(R.string.DeleteAccountTitle, null);
                AlertDialog builderDialog = builder.dialog;
                builderDialog.title = title;
                builderDialog.message = LocaleController.getString(R.string.AreYouSureDeleteAccount, null);
                // Delete is wired to kind 2, which sends the deletion request; Cancel has no
                // listener.
                builder.setPositiveButton(LocaleController.getString(R.string.Delete, null), new TosDeclineHandler(dialogHost, (byte) 2));
                builder.setNegativeButton(LocaleController.getString(R.string.Cancel, null), null);
                builder.show();
                return;
            }
            default: {
                // Shows a progress dialog that can't be cancelled while the deletion request is
                // pending; RequestCallback2 receives it along with the host.
                AlertDialog alertDialog = new AlertDialog(3, null, dialogHost.getContext());
                alertDialog.cancelable = false;
                TL_account.deleteAccount account = new TL_account.deleteAccount();
                account.reason = "Decline ToS update";
                // Sent on the host's current account, with the reason text attached to the
                // request.
                ConnectionsManager.getInstance(dialogHost.currentAccount).sendRequest(account, new RequestCallback2(dialogHost, alertDialog, (byte) 15));
                alertDialog.show();
                return;
            }
        }
    }
}
