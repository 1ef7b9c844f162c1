/*
 * Holds the wrapped source, fixed at construction, for its subclasses.
 */
package unnamed;

/**
 * Wraps a source.
 */
public abstract class SourceWrapperBase {
    public final WrappedSource source;

    public SourceWrapperBase(WrappedSource source) {
        this.source = source;
    }
}
