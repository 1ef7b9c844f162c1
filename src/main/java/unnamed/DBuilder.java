package unnamed;

/** The builder of ProtoEnvelope messages. */
public final class DBuilder extends BaseWrapper {
    public DBuilder(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
