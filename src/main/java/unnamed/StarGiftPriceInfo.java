/*
 * Wraps a star gift payment form together with its total price. The invoice line amounts are
 * summed and stored as a balance in the given currency.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class StarGiftPriceInfo {
    public final StarsBalance price;
    public final TLRPC.TL_payments_paymentFormStarGift form;
    public final CurrencyType currency;

    public StarGiftPriceInfo(CurrencyType currency, TLRPC.TL_payments_paymentFormStarGift form) {
        long j;
        this.currency = currency;
        this.form = form;
        // Ensures the table class is initialized.
        GiftPriceTable[][] rows = GiftPriceTable.ROWS;
        // A null form gives a total of 0, and prices of 50 and 25 give 75.
        if (form != null) {
            ArrayList<TLRPC.TL_labeledPrice> prices = form.invoice.prices;
            int size = prices.size();
            j = 0;
            for (int i = 0; i < size; i++) {
                j += prices.get(i).amount;
            }
        } else {
            j = 0;
        }
        // Stars go through StarsBalance.of and TON through fromRaw. Any other currency yields a
        // zero Stars balance, whatever the sum.
        if (currency == CurrencyType.STARS) {
            this.price = StarsBalance.of(j, CurrencyType.STARS);
        } else if (currency == CurrencyType.TON) {
            this.price = StarsBalance.fromRaw(j, CurrencyType.TON);
        } else {
            this.price = StarsBalance.fromRaw(0, CurrencyType.STARS);
        }
    }
}
