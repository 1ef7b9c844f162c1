package unnamed;

/** A key object told apart by its kind; SpanUtils keeps one as a sentinel. */
public final class SpanKey {
    public final byte kind;

    public SpanKey(byte kind) {
        this.kind = kind;
    }
}
