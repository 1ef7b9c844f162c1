package unnamed;

import java.util.UUID;

/**
 * A no-op BillingSession. Listener calls are ignored, it never reports being active or having a
 * feature, and getSettings returns null. Only the config passed in is kept.
 */
public final class NullCallHandler implements BillingSession {
    public final BillingConfig handler;

    public NullCallHandler(BillingConfig billingConfig) {
        this.handler = billingConfig;
    }

    @Override
    public final void addListener(BillingListener billingListener) {
    }

    @Override
    public final BillingConfig getConfig() {
        return this.handler;
    }

    @Override
    public final BillingCallback getSettings() {
        return null;
    }

    @Override
    public final UUID getUuid() {
        return DefaultIds.DEFAULT_UUID;
    }

    @Override
    public final boolean hasFeature(String str) {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void removeListener(BillingListener billingListener) {
    }

    @Override
    public final int getState() {
        return 1;
    }
}
