package unnamed;

import javax.inject.Provider;

/**
 * Reads source on every call and unwraps its session. The value is cast to SlotBundleProvider.
 */
public final class ValueSupplier5 implements Provider {
    public final Provider source;

    public ValueSupplier5(Provider source) {
        this.source = source;
    }

    @Override
    public final SyncedMediaSession get() {
        return ((SlotBundleProvider) this.source.get()).session;
    }
}
