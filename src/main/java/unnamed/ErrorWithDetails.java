/*
 * An ErrorWithCode built from a code and a message, adding nothing.
 */
package unnamed;

public final class ErrorWithDetails extends ErrorWithCode {
    public ErrorWithDetails(int code, String message) {
        super(code, message);
    }
}
