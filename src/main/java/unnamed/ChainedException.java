/*
 * Exception that carries a message, a cause and an error code to BaseException.
 */
package unnamed;

public final class ChainedException extends BaseException {

    public ChainedException(String message, Exception cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
