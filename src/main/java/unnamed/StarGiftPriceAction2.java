/*
 * A two-argument callback whose behaviour is chosen by kind, which depends on the constructor
 * used. Kinds 0 and 1 take a GiftActionState and a Boolean, fill in an on-chain price-change
 * action for a unique star gift, and show a GiftPriceSheet with price and fee rows and three
 * callbacks. Kind 2 takes a translated string and either delivers it to a QuadConsumer or starts a
 * translation of the source text. The fields payload, target, option and source hold different
 * types per kind and are cast back in accept.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;

public final class StarGiftPriceAction2 implements BiConsumerCallback {
    public final byte kind;
    public final long price;
    public final Object payload;
    public final Object target;
    public final int accountId;
    public final Object option;
    public final String name;
    public final Object source;

    /**
     * Kind 1. This overload differs from the kind-0 one only in putting the price before the gift.
     */
    public StarGiftPriceAction2(long price, TL_stars.TL_starGiftUnique gift, Context context, int accountId, RenderHost renderHost, String name, ResaleDelegate delegate) {
        this.kind = (byte) 1;
        this.price = price;
        this.payload = gift;
        this.target = context;
        this.accountId = accountId;
        this.option = renderHost;
        this.name = name;
        this.source = delegate;
    }

    /**
     * Kind 0, used with the gift placed before the price.
     */
    public StarGiftPriceAction2(TL_stars.TL_starGiftUnique gift, long price, Context context, int accountId, RenderHost renderHost, String name, ResaleDelegate delegate) {
        this.kind = (byte) 0;
        this.payload = gift;
        this.price = price;
        this.target = context;
        this.accountId = accountId;
        this.option = renderHost;
        this.name = name;
        this.source = delegate;
    }

    /**
     * Kind 2: the translation manager, consumer, flag and source text go into the shared fields,
     * and price is later passed on to TranslationCallback.
     */
    public StarGiftPriceAction2(AutoTranslateManager translateManager, QuadConsumer consumer, Boolean flag, int accountId, String name, String sourceText, long price) {
        this.kind = (byte) 2;
        this.payload = translateManager;
        this.target = consumer;
        this.option = flag;
        this.accountId = accountId;
        this.name = name;
        this.source = sourceText;
        this.price = price;
    }

    @Override
    public final void accept(Object first, Object second) {
        // The fields are read into locals once, and each case casts them to the types its
        // constructor stored.
        int kind = this.kind;
        Object sourceValue = this.source;
        Object optionValue = this.option;
        Object targetValue = this.target;
        Object payloadValue = this.payload;
        // Any kind other than 0 or 1 takes the default branch, and only the kind-2 constructor
        // sets such a kind.
        switch (kind) {
            case 0: {
                TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) payloadValue;
                Context context = (Context) targetValue;
                RenderHost renderHost = (RenderHost) optionValue;
                ResaleDelegate delegate = (ResaleDelegate) sourceValue;
                GiftActionState state = (GiftActionState) first;
                Boolean confirmed = (Boolean) second;
                TL_wallet.walletOnchainGiftActionChangePrice changePrice = new TL_wallet.walletOnchainGiftActionChangePrice();
                // old_price is set, along with bit 1 of flags, only when the gift has a positive
                // TON resale amount, so a gift with no positive amount leaves it unset.
                long oldPrice = gift.getResellAmount(CurrencyType.TON).amount;
                if (oldPrice > 0) {
                    changePrice.flags |= 1;
                    changePrice.old_price = oldPrice;
                }
                long newPrice = this.price;
                changePrice.new_price = newPrice;
                // The state carries the action and gift to the sheet through setAction. Its fee is
                // read for the fee row after showPriceBreakdown has run.
                state.action = changePrice;
                state.gift = gift;
                GiftPriceSheet sheet = new GiftPriceSheet(context, this.accountId, gift, renderHost);
                // The same resource is used for the title and the confirm button.
                String title = LocaleController.getString(2131749412, null);
                String balanceText = StarGiftUtils.formatBalanceString(newPrice);
                Object[] args = new Object[2];
                String giftName = this.name;
                args[0] = giftName;
                args[1] = balanceText;
                // The format arguments are the gift name, then the formatted balance of the new
                // price.
                sheet.setMessage(AndroidUtilities.toStyledText(LocaleController.formatString(2131748799, null, null, args)), title);
                String priceLabel = LocaleController.getString(2131748681, null);
                SpannableStringBuilder priceText = StarGiftUtils.formatPriceText(newPrice);
                InfoTable infoTable = sheet.infoTable;
                infoTable.addRow(priceLabel, priceText, null, null);
                StarGiftUtils.showPriceBreakdown(sheet, newPrice, StarGiftUtils.getResellFeeBps(gift), renderHost);
                infoTable.addRow(LocaleController.getString(2131748686, null), StarGiftUtils.formatFee(state.fee), null, null);
                sheet.setConfirmText(LocaleController.getString(2131749412, null));
                sheet.cancelTextRes = 2131748761;
                sheet.setAction(state);
                // confirmed goes only to the result callback. The task and dispatch callbacks
                // receive the gift, name and new price.
                PriceChangeTask task = new PriceChangeTask(delegate, gift, giftName, this.accountId, newPrice, (byte) 10);
                DispatchCallback2 dispatchCallback = new DispatchCallback2(gift, giftName, newPrice, (byte) 7);
                StringResultCallback resultCallback = new StringResultCallback(context, this.accountId, renderHost, sheet, confirmed, (byte) 2);
                sheet.setCallbacks(task, dispatchCallback, resultCallback);
                sheet.show();
                return;
            }
            // Unlike kind 0, this case records no old price and chooses the title, message and
            // note by enabled. It adds attribute rows and passes enabled to all three callbacks.
            case 1: {
                TL_stars.TL_starGiftUnique gift = (TL_stars.TL_starGiftUnique) payloadValue;
                Context context = (Context) targetValue;
                RenderHost renderHost = (RenderHost) optionValue;
                ResaleDelegate delegate = (ResaleDelegate) sourceValue;
                GiftActionState state = (GiftActionState) first;
                Boolean enabled = (Boolean) second;
                TL_wallet.walletOnchainGiftActionChangePrice changePrice = new TL_wallet.walletOnchainGiftActionChangePrice();
                long newPrice = this.price;
                changePrice.new_price = newPrice;
                state.action = changePrice;
                state.gift = gift;
                GiftPriceSheet sheet = new GiftPriceSheet(context, this.accountId, gift, renderHost);
                // true selects the first resource of each pair and false the second.
                String title = LocaleController.getString(enabled.booleanValue() ? 2131748675 : 2131748662, null);
                int messageRes = enabled.booleanValue() ? 2131748674 : 2131748676;
                String balanceText = StarGiftUtils.formatBalanceString(newPrice);
                Object[] args = new Object[2];
                String giftName = this.name;
                args[0] = giftName;
                args[1] = balanceText;
                sheet.setMessage(AndroidUtilities.toStyledText(LocaleController.formatString(messageRes, null, null, args)), title);
                String priceLabel = LocaleController.getString(2131748681, null);
                SpannableStringBuilder priceText = StarGiftUtils.formatPriceText(newPrice);
                InfoTable infoTable = sheet.infoTable;
                infoTable.addRow(priceLabel, priceText, null, null);
                StarGiftUtils.showPriceBreakdown(sheet, newPrice, StarGiftUtils.getResellFeeBps(gift), renderHost);
                infoTable.addRow(LocaleController.getString(2131748686, null), StarGiftUtils.formatFee(state.fee), null, null);
                // Attribute rows come after the price and fee rows.
                StarGiftUtils.addAttributeRows(sheet, gift);
                sheet.setNote(LocaleController.getString(enabled.booleanValue() ? 2131748670 : 2131748673, null));
                sheet.setConfirmText(LocaleController.getString(2131748677, null));
                sheet.cancelTextRes = 2131748761;
                sheet.setAction(state);
                TaskRunnable5 task = new TaskRunnable5(delegate, gift, enabled, giftName, this.accountId, newPrice, (byte) 3);
                BooleanCallback booleanCallback = new BooleanCallback(gift, enabled, giftName, (byte) 29);
                StringResultCallback resultCallback = new StringResultCallback(context, this.accountId, renderHost, sheet, enabled, (byte) 3);
                sheet.setCallbacks(task, booleanCallback, resultCallback);
                sheet.show();
                return;
            }
            default: {
                AutoTranslateManager translateManager = (AutoTranslateManager) payloadValue;
                QuadConsumer consumer = (QuadConsumer) targetValue;
                Boolean flag = (Boolean) optionValue;
                String sourceText = (String) sourceValue;
                String translated = (String) first;
                Boolean secondFlag = (Boolean) second;
                int accountId = this.accountId;
                String name = this.name;
                // A non-null first argument is wrapped as a TL_textWithEntities and handed
                // straight to the consumer with the flag, account and name.
                if (translated != null) {
                    TLRPC.TL_textWithEntities textWithEntities = new TLRPC.TL_textWithEntities();
                    textWithEntities.text = translated;
                    consumer.accept(flag, accountId, textWithEntities, name);
                    return;
                } else {
                    // A null first argument starts a translation of sourceText under name. The
                    // callback carries the manager, consumer, flag, account, name and price, so
                    // the consumer can be reached from there.
                    LogBackend.startTranslation(sourceText, name, new TranslationCallback(translateManager, consumer, flag, accountId, name, this.price));
                    return;
                }
            }
        }
    }
}
