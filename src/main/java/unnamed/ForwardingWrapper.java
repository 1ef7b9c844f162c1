package unnamed;

/**
 * Adds nothing; all behaviour comes from BaseWrapper3 with the given delegate.
 */
public final class ForwardingWrapper extends BaseWrapper3 {
    public ForwardingWrapper(x9j delegate) {
        super(delegate);
    }
}
