/*
 * Builder that adds nothing to GeneratedBuilder beyond wrapping the given instance.
 */
package unnamed;

public final class WrapperHolder2 extends GeneratedBuilder {
    public WrapperHolder2(GeneratedMessageBase3 instance) {
        super(instance);
    }
}
