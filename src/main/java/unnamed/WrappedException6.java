package unnamed;

/**
 * A checked exception that only wraps a cause.
 */
public final class WrappedException6 extends Exception {
    public WrappedException6(Throwable e) {
        super(e);
    }
}
