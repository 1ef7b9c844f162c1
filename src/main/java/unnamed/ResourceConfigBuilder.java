package unnamed;

/** The builder of ResourceConfigMessage messages. */
public final class ResourceConfigBuilder extends BaseWrapper {
    public ResourceConfigBuilder(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
