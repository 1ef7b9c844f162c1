package unnamed;

import javax.inject.Provider;

/**
 * A provider picked by kind. Kind 7 is MemoizingSupplier's marker that its value is cached: it
 * only stands in for the dropped delegate and is compared by identity, so it supplies nothing.
 */
public final class SupplierStub implements Provider {
    public final byte kind;

    public SupplierStub(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // No kind's body is shown by the callers; a marker has no value to give.
        return null;
    }
}
