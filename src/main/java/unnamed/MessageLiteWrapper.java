/*
 * Passes a generated message straight to AccountRequestBase's constructor and adds nothing else.
 */
package unnamed;

public final class MessageLiteWrapper
extends AccountRequestBase {
    public MessageLiteWrapper(GeneratedMessage message) {
        super(message);
    }
}
