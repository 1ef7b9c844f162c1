package unnamed;

/** The builder of ConfigMessage4, ItemListMessage3 and RolloutMetadata messages. */
public final class Builder2 extends BaseWrapper {
    public Builder2(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
