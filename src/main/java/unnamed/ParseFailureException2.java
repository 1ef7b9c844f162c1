/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class ParseFailureException2 extends Exception {
    public ParseFailureException2(String message) {
        super(message);
    }
}
