/*
 * Handles the result of loading a wallet account for a confirm dialog. A result is ignored once
 * the dialog is dismissed, and errors go to callback. If the wallet's address or key no longer
 * match the captured ones, an error bulletin is shown and the dialog closes. Otherwise a copy of
 * the account goes to a WalletUnlockTask on Utilities.workQueue.
 */
package unnamed;

import java.util.Arrays;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Wallet.WalletController;

public final class WalletUnlockCallback implements BiConsumerCallback {

    public final ConfirmController dialogState;
    public final String walletAddress;
    public final TLRPC.User user;
    public final byte[] walletKey;
    public final WalletController wallet;
    public final PagedBottomSheet2 sendRequest;
    public final ResultCallback callback;
    public final int accountIndex;
    public final RenderHost theme;
    public final DepositPayloadInfo amountInfo;

    public WalletUnlockCallback(ConfirmController dialogState, ResultCallback callback, WalletController wallet, String walletAddress, byte[] walletKey, DepositPayloadInfo amountInfo, TLRPC.User user, int accountIndex, PagedBottomSheet2 sendRequest, RenderHost theme) {
        this.dialogState = dialogState;
        this.callback = callback;
        this.wallet = wallet;
        this.walletAddress = walletAddress;
        this.walletKey = walletKey;
        this.amountInfo = amountInfo;
        this.user = user;
        this.accountIndex = accountIndex;
        this.sendRequest = sendRequest;
        this.theme = theme;
    }

    @Override
    public final void accept(Object obj1, Object obj2) {
        var dialogState = this.dialogState;
        var callback = this.callback;
        var wallet = this.wallet;
        var walletAddress = this.walletAddress;
        var walletKey = this.walletKey;
        var amountInfo = this.amountInfo;
        var user = this.user;
        var accountIndex = this.accountIndex;
        var sendRequest = this.sendRequest;
        var theme = this.theme;

        var account = (WalletAccount) obj1;
        var error = (String) obj2;

        // A result arriving after dismissal is dropped without calling back.
        if (dialogState.dismissed) {
            return;
        }

        // A null account with no error message reaches onError with null.
        if (account == null || error != null) {
            callback.onError(error);
            return;
        }

        // Arrays.equals compares the key bytes by content, and two null arrays count as equal.
        if (!walletAddress.equals(wallet.getAddress()) || !Arrays.equals(walletKey, wallet.getKey())) {
            BulletinFactory.showError(LocaleController.getString(2131740454, null));
            dialogState.loading = false;
            // finishNotified makes listener.onFinish run only once even if this path repeats.
            if (!dialogState.finishNotified) {
                dialogState.finishNotified = true;
                dialogState.listener.onFinish();
            }
            if (!dialogState.dismissed) {
                dialogState.dialog.dismiss();
            }
            return;
        }

        var engine = wallet.engine;
        // Without an engine, the message goes to callback instead of a bulletin, and the dialog is
        // left open.
        if (engine == null) {
            callback.onError(LocaleController.getString(2131740454, null));
            return;
        }

        var unlockedAccount = account.copy();
        // The task runs on the work queue rather than the calling thread, carrying the same
        // captured values.
        Utilities.workQueue.postRunnable(new WalletUnlockTask(unlockedAccount, walletAddress, walletKey, dialogState, engine, amountInfo, user, accountIndex, wallet, sendRequest, theme));
    }
}
