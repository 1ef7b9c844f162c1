/*
 * Final MessageBuilder subclass that hands its Message2 straight to the parent constructor.
 */
package unnamed;

public final class RequestWrapper extends MessageBuilder {

    public RequestWrapper(Message2 message2) {
        super(message2);
    }
}
