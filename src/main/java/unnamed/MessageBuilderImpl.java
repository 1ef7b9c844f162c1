package unnamed;

public final class MessageBuilderImpl extends GeneratedBuilder {
  public final void setInput(WrapperHolder2 rawValue) {
    // ensureMutable must run first so the change lands on the builder's own copy of the message.
    ensureMutable();
    ProtoMessage6.assignProfile((ProtoMessage6) this.instance, (ProfileRecord) rawValue.build());
  }

  public final void setOutput(ProtoBuilder rawValue) {
    ensureMutable();
    ProtoMessage6.assignSettings((ProtoMessage6) this.instance, (SettingsMessage9) rawValue.build());
  }

  public MessageBuilderImpl(GeneratedMessageBase3 parent) {
    super(parent);
  }
}
