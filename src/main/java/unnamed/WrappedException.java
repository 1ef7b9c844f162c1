package unnamed;

/**
 * Checked exception that carries either a message or a cause.
 */
/**
 * Adds no state; both constructors pass straight through to ChainedException.
 */
/**
 * An exception that wraps another throwable as its cause.
 */
public final class WrappedException extends Exception {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException() {
        super();
    }

  /**
   * The detail message becomes cause.toString(), or null when cause is null.
   */
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
