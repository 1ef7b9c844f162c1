/*
 * Adds nothing to GeneratedBuilder; it only forwards the message.
 */
package unnamed;

public final class ContextBoundWrapper extends GeneratedBuilder {
    public ContextBoundWrapper(GeneratedMessageBase3 message) {
        super(message);
    }
}
