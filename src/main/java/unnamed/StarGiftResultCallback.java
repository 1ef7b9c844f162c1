/*
 * One Acceptor that carries three unrelated gift callbacks, selected by the constructor used. Each
 * constructor stores its own argument types in the generic target, starGift, extra and
 * callbackData fields and sets callbackType. onResult casts those fields back by type and forwards
 * the received object: to a purchase screen, to a preview dialog after closing a progress dialog,
 * or to completing a deposit.
 */
package unnamed;

import android.content.Context;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;

public final class StarGiftResultCallback implements Acceptor {
    /**
     * Set to 0, 1 or 2 by the constructors. Any value other than 0 or 1 takes the deposit branch.
     */
    public final byte callbackType;
    public final Object extra;
    /**
     * What these hold depends on callbackType. For type 2, starGift holds the deposit payload
     * rather than a currency type.
     */
    public final Object starGift, target, callbackData;
    public final long starId;

    public StarGiftResultCallback(BaseFragment fragment, CurrencyType currencyType, TL_stars.TL_starGiftUnique uniqueGift, long starId, FragmentCallback callback) {
        this.callbackType = 0;
        this.target = fragment;
        this.starGift = currencyType;
        this.extra = uniqueGift;
        this.starId = starId;
        this.callbackData = callback;
    }

    public StarGiftResultCallback(GiftListView starGiftProvider, AlertDialog dialog, CurrencyType currencyType, TL_stars.TL_starGiftUnique uniqueGift, long starId) {
        this.callbackType = 1;
        this.target = starGiftProvider;
        this.callbackData = dialog;
        this.starGift = currencyType;
        this.extra = uniqueGift;
        this.starId = starId;
    }

    public StarGiftResultCallback(GiftDepositHost giftDepositHost, long starId, TL_stars.starGiftDepositPayload payload, Long l, GiftDialogInfo giftDialogInfo) {
        this.callbackType = 2;
        this.target = giftDepositHost;
        this.starId = starId;
        this.starGift = payload;
        this.extra = l;
        this.callbackData = giftDialogInfo;
    }

    @Override
    public final void onResult(Object obj) {
        byte type = this.callbackType;
        Object data = this.callbackData;
        Object extraValue = this.extra;
        Object giftValue = this.starGift;
        Object targetValue = this.target;
        switch (type) {
            // The result must be a star gift payment form, or the cast throws. It is passed on
            // even when null.
            case 0:
                ((BaseFragment) targetValue).openPurchase((CurrencyType) giftValue, (TL_stars.TL_starGiftUnique) extraValue, this.starId, (FragmentCallback) data, (TLRPC.TL_payments_paymentFormStarGift) obj);
                return;
            case 1:
                GiftListView structHost = (GiftListView) targetValue;
                AlertDialog dialog = (AlertDialog) data;
                CurrencyType currencyType = (CurrencyType) giftValue;
                TL_stars.TL_starGiftUnique uniqueGift = (TL_stars.TL_starGiftUnique) extraValue;
                TLRPC.TL_payments_paymentFormStarGift paymentForm = (TLRPC.TL_payments_paymentFormStarGift) obj;
                // The dialog is dismissed before the null check, so it closes even when no payment
                // form arrived.
                dialog.dismiss();
                if (paymentForm != null) {
                    StarGiftPriceInfo starGiftPriceInfo = new StarGiftPriceInfo(currencyType, paymentForm);
                    Context context = structHost.getContext();
                    RenderHost renderHost = structHost.resourcesProvider;
                    int account = structHost.currentAccount;
                    StringBuilder displayTitle = new StringBuilder().append(uniqueGift.title).append(" #");
                    // The title starts as the gift title plus " #". MathUtils.appendNumber then
                    // adds uniqueGift.num, with ',' passed as its separator argument. The preview
                    // gets a GiftActionRunnable of kind 5 for the same gift and starId.
                    new PreviewDialogData(context, renderHost, uniqueGift, starGiftPriceInfo, account, this.starId, MathUtils.appendNumber(uniqueGift.num, ',', displayTitle), true, new GiftActionRunnable(structHost, uniqueGift, this.starId, (byte) 5)).show();
                    return;
                }
                // With a null form, the dialog is closed and nothing else is shown.
                return;
            default:
                GiftDepositHost giftDepositHost = (GiftDepositHost) targetValue;
                TL_stars.starGiftDepositPayload payload = (TL_stars.starGiftDepositPayload) giftValue;
                Long l = (Long) extraValue;
                GiftDialogInfo giftDialogInfo = (GiftDialogInfo) data;
                GiftLoader loader = (GiftLoader) obj;
                // longValue unboxes extra, so a null Long here throws NullPointerException.
                giftDepositHost.completeDeposit(this.starId, payload, l.longValue(), loader, giftDialogInfo);
                return;
        }
    }
}
