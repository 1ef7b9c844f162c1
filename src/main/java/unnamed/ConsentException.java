/*
 * Checked exception carrying a small error code. It converts itself into an ErrorInfo result and
 * logs a warning under the UserMessagingPlatform tag on the way.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

/**
 * Exception with an error code that can be logged and turned into an {@link ErrorInfo}.
 */
public final class ConsentException extends Exception {
    public final byte code;

    public ConsentException(int errorCode, String errorMessage) {
        super(errorMessage);
        // The int code is narrowed to a byte, so values outside -128 to 127 wrap; for example, 300
        // becomes 44.
        this.code = (byte) errorCode;
    }

    public ConsentException(int errorCode, IOException cause, String errorMessage) {
        super(errorMessage, cause);
        this.code = (byte) errorCode;
    }

    public final ErrorInfo toResult() {
        if (this.getCause() == null) {
            Log.w("UserMessagingPlatform", super.getMessage());
        } else {
            Log.w("UserMessagingPlatform", super.getMessage(), this.getCause());
        }

        String errorMessage = super.getMessage();
        ErrorInfo result = new ErrorInfo();
        result.code = this.code;
        result.message = errorMessage;
        return result;
    }
}
