package unnamed;

/**
 * Adds no state; both constructors pass straight through to ChainedException.
 */
public class WrappedException extends ChainedException {
    public WrappedException() {
        super();
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
