package unnamed;

/**
 * Reads source on every call and unwraps its session. The value is cast to SyncedHolder.
 */
public final class ValueSupplier5 implements Provider5 {
    public final Provider4 source;

    public ValueSupplier5(Provider4 source) {
        this.source = source;
    }

    @Override
    public final SyncedMediaSession getValue() {
        return ((SyncedHolder) this.source.getValue()).session;
    }
}
