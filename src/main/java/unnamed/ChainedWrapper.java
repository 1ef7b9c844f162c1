/*
 * Passes a GeneratedMessageBase2 model straight to the BaseWrapper constructor and adds no
 * behaviour of its own.
 */
package unnamed;

public final class ChainedWrapper extends BaseWrapper {
    public ChainedWrapper(GeneratedMessageBase2 model) {
        super(model);
    }
}
