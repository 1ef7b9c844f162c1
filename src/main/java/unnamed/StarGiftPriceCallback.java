/*
 * Handles a price picked in a dialog for a unique star gift: it closes the dialog and, when the
 * gift has a slug, sends an updateStarGiftOnchainPrice request with that slug and price through
 * StarGiftUtils.sendTypedRequest. mode picks between two variants that differ in the sale flag
 * sent, the result callback and the follow-up StarGiftPriceAction2.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.BulletinFactory;

public final class StarGiftPriceCallback implements Acceptor {
    public final GiftDepositHost host;
    public final ViewHolderHost[] dialogs;
    public final TL_stars.TL_starGiftUnique gift;

    public final byte mode;

    public StarGiftPriceCallback(GiftDepositHost giftDepositHost, ViewHolderHost[] dialogArr, TL_stars.TL_starGiftUnique starGiftUnique, byte b) {
        mode = b;
        host = giftDepositHost;
        dialogs = dialogArr;
        gift = starGiftUnique;
    }

    @Override
    public void accept(Object obj) {
        // obj must be a non-null Long; the price is unboxed only after the dialog is dismissed, so
        // a null still closes the dialog before it throws.
        Long price = (Long) obj;
        switch (mode) {
            case 0: {
                // The dialog closes first, so it is gone even when the slug is empty and no
                // request is sent.
                dialogs[0].dismiss();
                Context context = host.getContext();
                int i = host.accountId;
                final long j = price;
                RenderHost renderHost = host.renderHost;
                ActionButton actionButton = host.actionButton;
                // Throws NullPointerException at once when the host has no action button to drive
                // the loading state.
                Objects.requireNonNull(actionButton);
                BooleanCallback3 loadingCallback = new BooleanCallback3(actionButton, (byte) 6);
                BulletinFactory alertBuilder = host.createAlertBuilder();
                GiftResultCallback callback = new GiftResultCallback(host, (byte) 11);
                if (gift != null && !TextUtils.isEmpty(gift.slug)) {
                    TL_stars.updateStarGiftOnchainPrice request = new TL_stars.updateStarGiftOnchainPrice();
                    request.slug = gift.slug;
                    request.amount = j;
                    String title = StarGiftUtils.formatGiftTitle(gift);
                    // In mode 0 the sale flag is gift.fixed_sale when onchain_sale is set and null
                    // otherwise, and results report through GiftResultCallback mode 11.
                    StarGiftUtils.sendTypedRequest(context, i, request, gift.onchain_sale ? Boolean.valueOf(gift.fixed_sale) : null, renderHost, loadingCallback, alertBuilder, new StarGiftPriceAction2(j, gift, context, i, renderHost, title, callback));
                }
                break;
            }
            default: {
                dialogs[0].dismiss();
                Context context2 = host.getContext();
                int i2 = host.accountId;
                long amount = price;
                RenderHost renderHost2 = host.renderHost;
                BooleanCallback3 loadingCallback2 = new BooleanCallback3(host.actionButton, (byte) 6);
                BulletinFactory alertBuilder2 = host.createAlertBuilder();
                GiftResultCallback callback2 = new GiftResultCallback(host, (byte) 9);
                if (!TextUtils.isEmpty(gift.slug)) {
                    TL_stars.updateStarGiftOnchainPrice request = new TL_stars.updateStarGiftOnchainPrice();
                    request.slug = gift.slug;
                    request.amount = amount;
                    String title = StarGiftUtils.formatGiftTitle(gift);
                    // This variant always sends Boolean.TRUE as the sale flag, and its results
                    // report through GiftResultCallback mode 9.
                    StarGiftUtils.sendTypedRequest(context2, i2, request, Boolean.TRUE, renderHost2, loadingCallback2, alertBuilder2, new StarGiftPriceAction2(gift, amount, context2, i2, renderHost2, title, callback2));
                }
            }
        }
    }
}
