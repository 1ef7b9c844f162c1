package unnamed;

/**
 * A shared lock token told apart by its kind byte.
 */
public final class SharedLockFactory {
    public final byte kind;

    public SharedLockFactory(byte kind) {
        this.kind = kind;
    }
}
