/*
 * Subclass of AccountRequestBase that only passes a GeneratedMessage to its superclass
 * constructor.
 */
package unnamed;

public final class LiteWrapper extends AccountRequestBase {
    public LiteWrapper(GeneratedMessage message) {
        super(message);
    }
}
