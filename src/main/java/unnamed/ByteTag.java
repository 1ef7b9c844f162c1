package unnamed;

/** A tag told apart by its kind. */
public final class ByteTag {

    public final byte kind;

    public ByteTag(byte kind) {
        this.kind = kind;
    }
}
