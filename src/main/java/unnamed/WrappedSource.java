package unnamed;

/**
 * A source a SourceWrapperBase wraps.
 */
public interface WrappedSource {
}
