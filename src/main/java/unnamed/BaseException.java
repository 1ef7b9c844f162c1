/*
 * An IOException for protocol message data that cannot be read. The constructors hand message and
 * cause to IOException, and invalidWireType builds the error for a bad wire type.
 */
package unnamed;

import java.io.IOException;

/** Malformed or unreadable protocol message data. */
public class BaseException extends IOException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseException(String message, Exception cause, int errorCode) {
        super(message, cause);
    }

    public static BaseException invalidWireType() {
        return new BaseException("Protocol message tag had invalid wire type.");
    }
}
