package unnamed;

/** An unchecked exception that carries another throwable as its cause. */
public abstract class BaseWrapperException extends RuntimeException {

    public BaseWrapperException(Throwable cause) {
        super(cause);
    }
}
