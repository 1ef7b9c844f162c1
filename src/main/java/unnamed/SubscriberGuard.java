/*
 * Ties a Subscription to errors: any onError disposes it, and isOneShot reports false.
 */
package unnamed;

public final class SubscriberGuard
extends SubscriberBase {
    public final Subscription subscription;

    public SubscriberGuard(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public final boolean isOneShot() {
        return false;
    }

    @Override
    public final void onError(Throwable throwable) {
        this.subscription.dispose();
    }
}
