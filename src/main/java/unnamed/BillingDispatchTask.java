/*
 * A Runnable that delivers a billing result to a BillingReceiver. Kind 0 calls handleResult and
 * any other kind calls handleUpdate.
 */
package unnamed;

public final class BillingDispatchTask implements Runnable {
    public final byte kind;
    public final BillingListener billing;
    public final BillingReceiver receiver;

    public BillingDispatchTask(BillingListener billing2, BillingReceiver billingUpdatesListener, byte b) {
        this.kind = b;
        this.billing = billing2;
        this.receiver = billingUpdatesListener;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        BillingReceiver billingUpdatesListener = this.receiver;
        BillingListener billing2 = this.billing;
        switch (b) {
            case 0:
                // The listener's result and details are read when run() executes, not when the
                // task is built, so any change made in between is seen.
                billingUpdatesListener.handleResult(billing2.result, billing2.details);
                return;
            default:
                billingUpdatesListener.handleUpdate(billing2.result, billing2.details);
                return;
        }
    }
}
