/*
 * Interface whose field initializers run static methods when the interface is initialized.
 * register passes three billing broadcast action strings, each followed by its voj constant, to
 * m0h.e, and registered holds its true result.
 */
package unnamed;

public interface PurchaseBroadcastActions {
    static int zero() {
        return 0;
    }

    static boolean register() {
        // Pairs each billing broadcast action with its constant.
        m0h.e(3, new Object[] {
            "com.android.vending.billing.PURCHASES_UPDATED", voj.PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", voj.LOCAL_PURCHASES_UPDATED_ACTION,
            "com.android.vending.billing.ALTERNATIVE_BILLING", voj.ALTERNATIVE_BILLING_ACTION
        }, null);
        return true;
    }

    int zero = zero();
    boolean registered = register();
}
