/*
 * A ResponseException whose one-argument constructor sets no cause, a false flag and kind 1.
 */
package unnamed;

public final class RequestException extends ResponseException {
    public RequestException(String message) {
        super(message, null, false, 1);
    }

    public RequestException(String message, RuntimeException runtimeException, boolean flag, int kind) {
        super(message, runtimeException, flag, kind);
    }
}
