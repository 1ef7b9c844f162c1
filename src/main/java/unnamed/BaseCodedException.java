package unnamed;

import java.io.IOException;

/** An I/O failure carrying a reason code (what went wrong, as the data source sees it). */
public class BaseCodedException extends IOException {

    public final int reason;

    public BaseCodedException() {
        this(0, null);
    }

    public BaseCodedException(int reason, Exception cause) {
        super(cause);
        this.reason = reason;
    }

    public BaseCodedException(String message, Exception cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
