/*
 * Final exception type that passes a message, a nested exception and an integer code straight to
 * BaseCodedException.
 */
package unnamed;

public final class CodedException extends BaseCodedException {

    public CodedException(final String message, final Exception nestedException, final int code) {
        super(message, nestedException, code);
    }
}
