package unnamed;

/**
 * Adds nothing to BaseWrapper3; it only hands the delegate to the base constructor.
 */
public final class WrappedRequest2 extends BaseWrapper3 {
    public WrappedRequest2(Delegate delegate) {
        super(delegate);
    }
}
