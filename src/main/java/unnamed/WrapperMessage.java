/*
 * BaseWrapper subclass that only passes its generated message to the superclass.
 */
package unnamed;

public final class WrapperMessage extends BaseWrapper {
    public WrapperMessage(GeneratedMessageBase2 generatedMessageBase2) {
        super(generatedMessageBase2);
    }
}
