/*
 * Final BaseWrapper subclass that only forwards a generated message.
 */
package unnamed;

public final class WrapperWithConfig extends BaseWrapper {

    public WrapperWithConfig(GeneratedMessageBase2 generatedMessage) {
        super(generatedMessage);
    }
}
