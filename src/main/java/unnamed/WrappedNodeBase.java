package unnamed;

/**
 * A node built from a builder source.
 */
public abstract class WrappedNodeBase {
    public final BuilderSource source;

    public WrappedNodeBase(BuilderSource source) {
        this.source = source;
    }
}
