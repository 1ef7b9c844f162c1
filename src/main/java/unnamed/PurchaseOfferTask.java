/*
 * Confirms an onchain gift offer from a dialog button. It checks the balance for the offer amount
 * plus fee, switches the button to a loading state and marks the offer as sent and pending. It
 * then hands the offer to WalletController with three handlers that all carry the offer id and one
 * shared ButtonTask.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Wallet.WalletController;

public final class PurchaseOfferTask implements ChangeListener {
    public final Context context;
    public final int account;
    public final RenderHost gift;
    public final BulletinFactory alertBuilder;
    public final OfferAmount offer;
    public final long fee;
    public final boolean[] sent;
    public final long offerId;
    public final TLRPC.TL_messageActionStarGiftOnchainOffer action;

    public PurchaseOfferTask(Context context, int account, RenderHost gift, BulletinFactory alertBuilder, OfferAmount offer, long fee, boolean[] sent, long offerId,
            TLRPC.TL_messageActionStarGiftOnchainOffer action) {
        this.context = context;
        this.account = account;
        this.gift = gift;
        this.alertBuilder = alertBuilder;
        this.offer = offer;
        this.fee = fee;
        this.sent = sent;
        this.offerId = offerId;
        this.action = action;
    }

    @Override
    public final void onClick(AlertDialog dialog, int which) {
        OfferAmount offer = this.offer;
        // For example an amount of 1000 with a fee of 50 asks ensureBalance for 1050.
        long total = offer.amount + this.fee;
        Context context = this.context;
        int account = this.account;
        RenderHost gift = this.gift;
        if (!ChatController3.ensureBalance(context, account, gift, total, 2131748761)) {
            // With too little balance nothing changes: no loading state, no pending entry and no
            // send.
            return;
        }
        GiftLoader button = dialog.getButton(which, true, true);
        button.showLoading();
        boolean[] done = new boolean[1];
        ButtonTask task = new ButtonTask(done, button, dialog, (byte) 19);
        // sent is an array shared with whoever built this task, so setting its element is visible
        // to them.
        this.sent[0] = true;
        HashSet pending = PendingOffers.pending;
        long offerId = this.offerId;
        pending.add(offerId);
        // The id is added to the shared pending set and scheduled to expire after 300000 ms, five
        // minutes.
        PendingOffers.expireAfter(offerId, 300000L);
        WalletController.getInstance(account)
                .sendOffer(offer, new OfferResultHandler(offerId, task, context, account, gift, this.alertBuilder), new DispatchCallback2(task, offerId, this.action, (byte) 6), new ItemClickForwarder(offerId, task, (byte) 23));
    }
}
