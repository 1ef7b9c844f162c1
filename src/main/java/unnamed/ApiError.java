package unnamed;

/**
 * An error from the ads service: its code, message and domain, and the error that caused it, if any.
 */
public class ApiError {
    public final int code;
    public final String message;
    public final String domain;
    public final ApiError cause;

    public ApiError(int code, String message, String domain, ApiError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }
}
