/*
 * A MessageBuilder7 subclass that passes its payload to the superclass constructor.
 */
package unnamed;

public final class WrappedRequest extends MessageBuilder7 {
    public WrappedRequest(GeneratedMessageLite payload) {
        super(payload);
    }
}
