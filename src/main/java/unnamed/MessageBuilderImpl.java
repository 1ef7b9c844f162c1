package unnamed;

public final class MessageBuilderImpl extends GeneratedBuilder {
  public final void setInput(WrapperHolder2 rawValue) {
    // copyOnWrite must run first so the change lands on the builder's own copy of the message.
    copyOnWrite();
    ProtoMessage6.assignProfile((ProtoMessage6) this.instance, (ProfileRecord) rawValue.build());
  }

  public final void setOutput(ProtoBuilder rawValue) {
    copyOnWrite();
    ProtoMessage6.assignSettings((ProtoMessage6) this.instance, (SettingsMessage9) rawValue.build());
  }

  public MessageBuilderImpl(GeneratedMessageBase3 parent) {
    super(parent);
  }
}
