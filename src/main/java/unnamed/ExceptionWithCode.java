/*
 * Exception carrying an int code and a cause, both handed unchanged to BaseCodedException.
 */
package unnamed;

public final class ExceptionWithCode extends BaseCodedException {
    public ExceptionWithCode(int code, Exception cause) {
        super(code, cause);
    }
}
