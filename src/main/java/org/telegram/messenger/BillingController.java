/*
 * Stand-in for the store's billing service, which this build has no access to: no store account
 * is connected, so no purchase is known (everything stays unpaid) and the store country is unknown.
 */
package org.telegram.messenger;

public class BillingController {

    private static final BillingController instance = new BillingController();

    /** The country of the store account; null while no store account is connected. */
    public String billingCountryCode;

    public static BillingController getInstance() {
        return instance;
    }
}
