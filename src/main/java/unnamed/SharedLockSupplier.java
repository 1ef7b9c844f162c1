package unnamed;

/**
 * A shared lock token told apart by its kind byte.
 */
public final class SharedLockSupplier {
    public final byte kind;

    public SharedLockSupplier(byte kind) {
        this.kind = kind;
    }
}
