package unnamed;

/** An initializer step, told apart by its kind. */
public final class LockInitializer {

    public final byte kind;

    public LockInitializer(byte kind) {
        this.kind = kind;
    }
}
