package unnamed;

/**
 * How the calling class is looked up, told apart by its kind byte.
 */
public final class LookupStrategy {
    public final byte kind;

    public LookupStrategy(byte kind) {
        this.kind = kind;
    }
}
