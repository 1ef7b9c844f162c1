package unnamed;

/**
 * One instance shared by all holders of a kind (AtomicState's lock is kind 2). No file in the
 * build calls a member of it.
 */
public final class SharedFactory {
    public final byte kind;

    public SharedFactory(byte kind) {
        this.kind = kind;
    }
}
