/*
 * Passes a GeneratedMessageBase2 to the BaseWrapper constructor and adds nothing else.
 */
package unnamed;

public final class RolloutMetadataBuilder extends BaseWrapper {
    public RolloutMetadataBuilder(GeneratedMessageBase2 generatedMessageBase2) {
        super(generatedMessageBase2);
    }
}
