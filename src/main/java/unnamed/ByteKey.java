package unnamed;

/**
 * A key told apart by its byte alone. PlatformUtils holds fifteen of them (tag4 to tag18); nothing
 * in the tree reads them, so only the byte is kept.
 */
public final class ByteKey {
    public final byte kind;

    public ByteKey(byte kind) {
        this.kind = kind;
    }
}
