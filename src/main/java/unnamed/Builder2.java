package unnamed;

/** The builder of ConfigMessage4 and ItemListMessage3 messages. */
public final class Builder2 extends BaseWrapper {
    public Builder2(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
