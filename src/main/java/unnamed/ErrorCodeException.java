/*
 * IOException whose cause is the given ErrorInfo, carrying the fixed error code 6001 in every
 * instance.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeException extends IOException {
    public final short errorCode;

    public ErrorCodeException(ErrorInfo errorInfo) {
        super(errorInfo);
        this.errorCode = 6001;
    }
}
