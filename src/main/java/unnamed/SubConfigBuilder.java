package unnamed;

/** The builder of SubConfig messages. */
public final class SubConfigBuilder extends BaseWrapper {
    public SubConfigBuilder(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
