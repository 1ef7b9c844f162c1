/*
 * Handles the reply to the temporary-password request in a star-revenue withdrawal to a wallet. A
 * stale SRP id triggers a refetch of the password state. Other errors clear the in-progress flag
 * and then show a dialog or an error alert. On success it sends
 * payments.withdrawStarsRevenueToWallet carrying the temporary password. Follow-up replies go to
 * PasswordReloadCallback or WithdrawRequestCallback, which receive the same activity, callback,
 * password state, account and SRP id.
 */
package unnamed;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserConfig;

import android.app.Activity;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.Components.BulletinFactory;

public final class PasswordCheckTask implements Runnable {
    /**
     * When null, tmpPasswordResponse is read and must be a TL_account.tmpPassword.
     */
    public final TLRPC.TL_error error;
    public final ConnectionsManager connectionsManager;
    public final TwoStepVerificationActivity activity;
    public final BaseFragment resourceProvider;

    public final long srpId;
    public final ResultCallback callback;
    public final PasswordState passwordHolder;
    public final int accountId;

    public final TLObject tmpPasswordResponse;
    public final TLRPC.TL_inputCheckPasswordSRP srpCheckInput;

    public PasswordCheckTask(TLRPC.TL_error error, ConnectionsManager connectionsManager, TwoStepVerificationActivity activity,
                             BaseFragment resourceProvider, long srpId, ResultCallback callback, PasswordState passwordHolder,
                             int accountId, TLObject tmpPasswordResponse, TLRPC.TL_inputCheckPasswordSRP srpCheckInput) {
        this.error = error;
        this.connectionsManager = connectionsManager;
        this.activity = activity;
        this.resourceProvider = resourceProvider;
        this.srpId = srpId;
        this.callback = callback;
        this.passwordHolder = passwordHolder;
        this.accountId = accountId;
        this.tmpPasswordResponse = tmpPasswordResponse;
        this.srpCheckInput = srpCheckInput;
    }

    @Override
    public final void run() {
        // The error path uses only these locals, and tmpPasswordResponse and srpCheckInput are
        // read only on the success path.
        final TLRPC.TL_error error = this.error;
        final ConnectionsManager connectionsManager = this.connectionsManager;
        final TwoStepVerificationActivity activity = this.activity;
        final BaseFragment resourceProvider = this.resourceProvider;
        final long srpId = this.srpId;
        final ResultCallback callback = this.callback;
        final PasswordState passwordHolder = this.passwordHolder;
        final int accountId = this.accountId;

        if (error != null) {
            // A stale SRP id restarts the flow by refetching the password state, leaving the
            // in-progress flag and the loading indicator as they are.
            if ("SRP_ID_INVALID".equals(error.text)) {
                connectionsManager.sendRequest(
                        new TL_account.getPassword(),
                        new PasswordReloadCallback(activity, resourceProvider, srpId, callback, passwordHolder, accountId),
                        8
                );
                return;
            }

            // Any other error ends this attempt, so the account's in-progress flag is cleared and
            // loading is hidden before the error is handled.
            WalletWithdrawHelper.withdrawInProgress[accountId] = false;
            activity.hideLoading();

            // An error that WalletWithdrawHelper handles stops here with no further UI.
            if (WalletWithdrawHelper.handleError(error, activity)) return;

            // With no password set, a dialog appears whose positive button runs
            // TwoStepDialogAction kind 0 and whose negative button has no action.
            if ("PASSWORD_MISSING".equals(error.text)) {
                Activity parent = activity.getParentActivity();
                RenderHost resources = activity.getResourceProvider();
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        0,
                        resources,
                        parent
                );

                builder.dialog.title = LocaleController.getString(2131750656, null);
                builder.dialog.message = LocaleController.getString(2131748454, null);
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                builder.setPositiveButton(
                        LocaleController.getString(2131750650, null),
                        new TwoStepDialogAction(activity, (byte) 0)
                );
                activity.showDialog(builder.dialog);
                return;
            }

            // PASSWORD_HASH_INVALID keeps the fragment open, while every other remaining error
            // closes it before the alert is shown.
            if (!("PASSWORD_HASH_INVALID".equals(error.text))) {
                activity.finishFragment();
            }

            BulletinFactory.showErrorAlert(error);
            return;
        }

        // The request sets ton and uses the account's own user as the peer.
        TLRPC.TL_payments_withdrawStarsRevenueToWallet req = new TLRPC.TL_payments_withdrawStarsRevenueToWallet();
        req.ton = true;
        req.peer = MessagesController.getInstance(accountId)
                .getInputPeer(UserConfig.getInstance(accountId).getClientUserId());

        // This cast fails if a success reply is of any other type.
        TL_account.tmpPassword tmp = (TL_account.tmpPassword) tmpPasswordResponse;
        req.tmp_password = tmp.tmp_password;

        // The SRP input and SRP id go only to WithdrawRequestCallback and are not added to the
        // request.
        TLRPC.TL_inputCheckPasswordSRP srp = srpCheckInput;
        connectionsManager.sendRequest(req, new WithdrawRequestCallback(
                accountId, callback, srp, activity, passwordHolder, resourceProvider, srpId
        ));
    }
}
