package unnamed;

public final class SimpleWrapper extends BaseWrapper3 {
    /**
     * Adds nothing to BaseWrapper3; passes the delegate straight up.
     */
    public SimpleWrapper(Delegate delegate) {
        super(delegate);
    }
}
