package unnamed;

import java.io.IOException;

/** Thrown when media or response data can't be parsed. */
public class ResponseException extends IOException {
    public final int dataType;

    public ResponseException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.dataType = dataType;
    }
}
