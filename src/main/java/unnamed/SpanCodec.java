package unnamed;

/**
 * The span bundler's shared codec (kind 12). SpanStateBundles only holds it; no file in the build
 * calls a member of it yet.
 */
public final class SpanCodec {
    public final byte kind;

    public SpanCodec(byte kind) {
        this.kind = kind;
    }
}
