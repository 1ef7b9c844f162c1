/*
 * Handles a deposit payload for a unique gift by either warning about too small a wallet balance
 * or starting an NFT transfer. The required total is the payload amount plus the base amount, with
 * a negative base amount counted as zero. This total is compared with the WalletController balance
 * of the host's account. When the balance is enough, the payload's address and transfer payload
 * are prepared first, and any failure there goes to the same DepositResultCallback that
 * sendTransfer later receives. A follow-up callback is chosen from whether the recipient is the
 * current user and from isSelfGift.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Wallet.WalletController;

public final class NftDepositCallback implements Acceptor {

    public final GiftDepositHost host;
    /**
     * Clamped to zero in accept, so a negative value adds nothing to the required total.
     */
    public final long baseAmount;
    public final GiftLoader loader;
    /**
     * Compared with the client user id to choose the follow-up callback; only values above zero
     * are looked up as a user.
     */
    public final long userId;
    public final TL_stars.TL_starGiftUnique gift;
    public final TL_wallet.nftItem nftItem;
    public final GiftDialogInfo dialog;
    public final boolean isSelfGift;
    public final String giftSlug;

    public NftDepositCallback(GiftDepositHost host,
                              long baseAmount,
                              GiftLoader loader,
                              long userId,
                              TL_stars.TL_starGiftUnique gift,
                              TL_wallet.nftItem nftItem,
                              GiftDialogInfo dialog,
                              boolean isSelfGift,
                              String giftSlug) {
        this.host = host;
        this.baseAmount = baseAmount;
        this.loader = loader;
        this.userId = userId;
        this.gift = gift;
        this.nftItem = nftItem;
        this.dialog = dialog;
        this.isSelfGift = isSelfGift;
        this.giftSlug = giftSlug;
    }

    @Override
    public final void accept(Object obj) {
        // Precondition: obj must be a starGiftDepositPayload, or the cast throws
        // ClassCastException.
        TL_stars.starGiftDepositPayload payload = (TL_stars.starGiftDepositPayload) obj;

        // Example: baseAmount -5 and payload.amount 100 give 100; baseAmount 20 gives 120.
        long total = Math.max(0L, baseAmount) + payload.amount;
        long balance = WalletController.getInstance(host.currentAccount).getBalance();

        // A balance equal to the total passes; the loader is hidden only on this branch, before
        // the dialog appears.
        if (balance < total) {
            loader.hide();

            Context context = host.getContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(0, host.resourcesProvider, context);
            builder.params.title = LocaleController.getString(2131740665, null);

            // The formatted total is the only non-null argument passed into the localized message.
            String rateStr = WalletController.formatAmount(total, false);
            builder.params.message = LocaleController.formatString(
                    2131740664,
                    null,
                    null,
                    rateStr
            );

            builder.addDismissButton(LocaleController.getString(2131740663, null), null);
            // The dismiss button has no listener, while the action button runs
            // DepositCancelListener in mode 1.
            builder.addActionButton(LocaleController.getString(2131740499, null),
                    new DepositCancelListener(host, (byte) 1));
            builder.show();
            return;
        }

        // Stays null when userId is zero or negative, and sendTransfer then receives null.
        TLRPC.User targetUser = null;
        if (userId > 0L) {
            targetUser = MessagesController.getInstance(host.currentAccount).getUser(Long.valueOf(userId));
        }

        long myId = UserConfig.getInstance(host.currentAccount).getClientUserId();
        TL_stars.TL_starGiftUnique giftUnique = gift;

        TLRPC.Document doc = giftUnique.getDocument();
        WalletController wallet = WalletController.getInstance(host.currentAccount);
        // Used twice: as the failure handler while preparing the payload, and as an argument to
        // sendTransfer.
        DepositResultCallback cancelCallback = new DepositResultCallback(host, loader, dialog, (byte) 8);
        Object saveCallback = null;

        // Example: if userId equals myId, SelfGiftCreator is used whatever isSelfGift is. If
        // userId differs and isSelfGift is false, DocumentSaveCallback is used. If userId differs
        // and isSelfGift is true, saveCallback stays null.
        if (userId == myId) {
            saveCallback = new SelfGiftCreator(isSelfGift, doc, giftSlug, host.currentAccount, myId, giftUnique);
        } else if (!isSelfGift) {
            saveCallback = new DocumentSaveCallback(host.currentAccount, myId, doc, giftSlug, userId);
        }

        String nftAddress;
        NftTransferParams payloadInfo;

        try {
            int colonIndex = payload.nft_address.indexOf(':');
            nftAddress = payload.nft_address;

            // Addresses in raw "workchain:hex" form are converted first
            if (colonIndex >= 0) {
                nftAddress = WalletController.convertAddress(nftAddress, true);
            }

            payloadInfo = WalletController.buildTransferPayload(payload);
        } catch (Exception err) {
            WalletController.logError("depositNFT: invalid payload", err);

            // A null exception message is replaced with a fixed marker, so the callback always
            // gets a non-null string.
            String errMsg = err.getMessage();
            if (errMsg == null) {
                errMsg = "NULL_ERROR";
            }

            cancelCallback.accept(errMsg);
            return;
        }

        // Wraps saveCallback together with the wallet; it stays null whenever no save callback was
        // chosen.
        ResultCallback30 errorCallback = null;
        if (saveCallback != null) {
            errorCallback = new ResultCallback30(wallet, saveCallback, (byte) 0x1A);
        }

        // The amount argument is 0L, and the item itself is identified by nftItem and the prepared
        // payload.
        wallet.sendTransfer(
                targetUser,
                nftAddress,
                0L,
                null,
                null,
                nftItem,
                null,
                cancelCallback,
                errorCallback,
                payloadInfo,
                null,
                null
        );
    }
}
