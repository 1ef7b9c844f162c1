package unnamed;

/** The builder of ConfigMessage17 messages. */
public final class ConfigMessage17Builder extends BaseWrapper {
    public ConfigMessage17Builder(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
