/*
 * Error type that carries only a message string, handed to ErrorBase.
 */
package unnamed;

public final class TextException
extends ErrorBase {
    public TextException(String string) {
        super(string);
    }
}
