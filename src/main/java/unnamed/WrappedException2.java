/*
 * Checked exception that carries a message and a cause.
 */
package unnamed;

public final class WrappedException2 extends Exception {

    public WrappedException2(String message, Throwable cause) {
        super(message, cause);
    }
}
