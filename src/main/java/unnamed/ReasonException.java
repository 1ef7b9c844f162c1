/*
 * Final exception that only hands its message to BaseException.
 */
package unnamed;

public final class ReasonException extends BaseException {

    public ReasonException(String message) {
        super(message);
    }

}
