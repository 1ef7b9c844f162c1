/*
 * Thin subclass that passes a generated message straight to BaseWrapper's constructor.
 */
package unnamed;

public final class BuilderWrapper extends BaseWrapper {
    public BuilderWrapper(GeneratedMessageBase2 generatedMessageBase2) {
        super(generatedMessageBase2);
    }
}
