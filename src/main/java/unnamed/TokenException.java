package unnamed;

/**
 * Failure of a payment-token request: the reason, the request path it came from, and the cause.
 * TokenFetchTask catches it and hands it to the form's error callback.
 */
public class TokenException extends Exception {

    public final String path;

    public TokenException(String reason, String path, Throwable cause) {
        super(reason, cause);
        this.path = path;
    }
}
