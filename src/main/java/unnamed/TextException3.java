/*
 * Exception subclass of InvalidProtocolException that carries only a message.
 */
package unnamed;

public final class TextException3
extends InvalidProtocolException {
    public TextException3(String string) {
        super(string);
    }
}
