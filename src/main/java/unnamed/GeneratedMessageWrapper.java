/*
 * Wraps a GeneratedMessageBase2 by passing it to BaseWrapper's constructor and adds no behaviour
 * of its own.
 */
package unnamed;

public final class GeneratedMessageWrapper extends BaseWrapper {
    public GeneratedMessageWrapper(GeneratedMessageBase2 message) {
        super(message);
    }
}
