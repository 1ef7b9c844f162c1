package unnamed;

/**
 * Checked exception that carries either a message or a cause.
 */
public final class WrappedException extends Exception {
    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(Throwable th) {
        super(th);
    }
}
