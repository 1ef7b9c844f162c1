/*
 * Immutable pairing of a ServiceSource with a MessageHandler, both assigned once in the
 * constructor.
 */
package unnamed;

public final class SourceHandlerPair {
    public final ServiceSource source;
    public final MessageHandler handler;

    public SourceHandlerPair(ServiceSource source, MessageHandler handler) {
        this.source = source;
        this.handler = handler;
    }
}
