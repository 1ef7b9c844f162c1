/*
 * Unchecked exception that carries another throwable as its cause.
 */
package unnamed;

public final class UncheckedWrapperException extends RuntimeException {

    public UncheckedWrapperException(Throwable cause) {
        super(cause);
    }
}
