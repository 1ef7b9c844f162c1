/*
 * Final wrapper that passes a WrappedSource to SourceWrapperBase unchanged.
 */
package unnamed;

public final class SourceWrapper extends SourceWrapperBase {
    public SourceWrapper(WrappedSource source) {
        super(source);
    }
}
