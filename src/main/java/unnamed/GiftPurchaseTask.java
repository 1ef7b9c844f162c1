/*
 * Sets doneFlag[0] to true and then forwards the stored form, gift, request id, message text,
 * anonymity flag and callback to AccountInstance.sendGift in one call.
 */
package unnamed;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

/**
 * Помечает покупку подарка начатой и передаёт её параметры отправителю.
 */
public final class GiftPurchaseTask implements Runnable {
    public final ResultCallback3 callback;
    public final TLRPC.TL_textWithEntities text;
    public final AccountInstance sender;
    public final boolean[] doneFlag;
    public final boolean anonymous;
    public final TLRPC.TL_payments_paymentFormStarGift form;
    public final long requestId;
    public final TL_stars.StarGift gift;

    public GiftPurchaseTask(AccountInstance sender, boolean[] doneFlag, TLRPC.TL_payments_paymentFormStarGift form,
                            TL_stars.StarGift gift, long requestId, TLRPC.TL_textWithEntities text, boolean anonymous,
                            ResultCallback3 callback) {
        this.sender = sender;
        this.doneFlag = doneFlag;
        this.form = form;
        this.gift = gift;
        this.requestId = requestId;
        this.text = text;
        this.anonymous = anonymous;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The flag is set before sendGift is called, so anyone sharing this one-element array sees
        // true even if sendGift throws. An empty array throws here and sendGift is never called.
        doneFlag[0] = true;
        sender.sendGift(form, gift, requestId, text, anonymous, callback);
    }
}
