/*
 * Wraps a GeneratedMessageBase2 by passing it unchanged to BaseWrapper.
 */
package unnamed;

public final class ChainedWrapper2 extends BaseWrapper {
    public ChainedWrapper2(GeneratedMessageBase2 message) {
        super(message);
    }
}
