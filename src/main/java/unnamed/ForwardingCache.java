/*
 * Adds nothing to MessageBuilder7; the constructor only passes the prototype up.
 */
package unnamed;

public final class ForwardingCache extends MessageBuilder7 {
    public ForwardingCache(GeneratedMessageLite prototype) {
        super(prototype);
    }
}
