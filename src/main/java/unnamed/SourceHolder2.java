/*
 * Wraps one ResponseData reference, fixed at construction.
 */
package unnamed;

public final class SourceHolder2 {
    public final ResponseData delegate;

    public SourceHolder2(ResponseData delegate) {
        this.delegate = delegate;
    }
}
