/*
 * Sets a command string on the wrapped message, which must be a CommandMessage, after calling
 * prepareForWrite.
 */
package unnamed;

public final class StringCommandHandler extends MessageBuilder4 {
    public StringCommandHandler(MessageBase message) {
        super(message);
    }

    public final void handle(String str) {
        this.prepareForWrite();
        ((CommandMessage) this.message).setCommand(str);
    }
}
