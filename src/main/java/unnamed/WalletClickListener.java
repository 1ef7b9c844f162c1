/*
 * Handles a click on a wallet sheet's action button, choosing what to do from the current mode and
 * the sheet state. Mode 2 opens the wallet screen, mode 1 starts a payment confirmation, and any
 * other mode does nothing. An expired request closes the sheet instead of starting. The
 * confirmation path sets the processing flag, shows the button's loading state, runs the reset
 * task, and hands all captured data to a WalletConfirmCallback through requestAccess.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Wallet.WalletUtils;

public final class WalletClickListener implements View.OnClickListener
{
    public final WalletSheetState state;
    /**
     * A one-element array read on each click, so the mode can change after this listener is built.
     */
    public final int[] modes;
    public final Context context;
    public final int accountId;
    public final RenderHost peerHolder;
    public final WalletRequestResult balance;
    public final ActionButton2 loadingView;
    public final WalletResetTask task;
    public final PaymentRequest request;
    public final WalletUtils walletManager;
    public final String address;
    public final byte[] key;
    public final TLRPC.User user;

    public WalletClickListener(WalletSheetState state, int[] modes, Context context, int accountId, RenderHost peerHolder, WalletRequestResult balance, ActionButton2 loadingView, WalletResetTask callbackReset, PaymentRequest request, WalletUtils manager, String address, byte[] key, TLRPC.User user)
    {
        this.state = state;
        this.modes = modes;
        this.context = context;
        this.accountId = accountId;
        this.peerHolder = peerHolder;
        this.balance = balance;
        this.loadingView = loadingView;
        this.task = callbackReset;
        this.request = request;
        this.walletManager = manager;
        this.address = address;
        this.key = key;
        this.user = user;
    }

    @Override
    public final void onClick(View view)
    {
        final WalletSheetState state = this.state;

        // Clicks are ignored while the sheet is busy or a request is already in progress, so a
        // second tap cannot start a second request.
        if (state.isBusy() || state.processing)
        {
            return;
        }

        int mode = modes[0];
        int accountId = this.accountId;
        RenderHost peerHolder = this.peerHolder;

        if (mode == 2)
        {
            WalletFragment.open(accountId, peerHolder, context);
            return;
        }

        if (mode != 1)
        {
            return;
        }

        ConnectionsManager manager = ConnectionsManager.getInstance(accountId);
        final WalletRequestResult balance = this.balance;

        // An expiresAt of 0 means no expiry. Otherwise the request is stale once the connection
        // manager's current time reaches it, so expiresAt 1000 with current time 1000 counts as
        // expired.
        if (balance.expiresAt != 0 && balance.expiresAt <= manager.getCurrentTime())
        {
            SnackbarBuilder.showText(LocaleController.getString(2131740306, null));
            state.processing = false;
            // The closed flag makes the close callback fire at most once, and keepOpen leaves the
            // sheet on screen.
            if (!state.closed)
            {
                state.closed = true;
                state.closeCallback.notifyClosed();
            }
            if (!state.keepOpen)
            {
                state.sheet.dismiss();
            }

            return;
        }

        // processing is set before the access request, so any further click returns early at the
        // guard above.
        state.processing = true;
        final ActionButton2 loadingView = this.loadingView;
        loadingView.setLoading(true);
        WalletResetTask task = this.task;
        task.run();
        final PaymentRequest request = this.request;
        final LoadingResetCallback callback = new LoadingResetCallback(state, loadingView, request, peerHolder, task, (byte)5);
        final WalletUtils walletManager = this.walletManager;
        final String address = this.address;
        final byte[] key = this.key;
        final TLRPC.User user = this.user;

        walletManager.requestAccess(true, false, false, new WalletConfirmCallback(state, callback, walletManager, address, key, balance, user, accountId, request, peerHolder));
    }
}
