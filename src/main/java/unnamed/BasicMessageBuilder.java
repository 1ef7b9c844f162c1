package unnamed;

public final class BasicMessageBuilder extends MessageBuilder4 {
  public BasicMessageBuilder(BuilderSource source) {
    super(source);
  }
}
