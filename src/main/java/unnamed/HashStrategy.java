package unnamed;

/** A hashing strategy, told apart by its kind. */
public final class HashStrategy {

    public final byte kind;

    public HashStrategy(byte kind) {
        this.kind = kind;
    }
}
