/*
 * Wraps one RangeChecks reference set once in the constructor.
 */
package unnamed;

public final class DelegateHolder {
    public final RangeChecks delegate;

    public DelegateHolder(RangeChecks delegate) {
        this.delegate = delegate;
    }
}
