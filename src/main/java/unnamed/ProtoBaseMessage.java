/*
 * Protobuf-lite message whose state is a bit field plus unknown-field bytes. A single
 * DEFAULT_INSTANCE is registered with GeneratedMessageLite when the class loads. That instance
 * serves as the prototype for builders, parsing and the parser accessor. dynamicMethod answers the
 * runtime's requests by index: field info, a new instance, a builder, the default instance, a byte
 * marker, or a shared parser.
 */
package unnamed;

public final class ProtoBaseMessage extends GeneratedMessageLite {
  private static volatile Marker2 parser;
  private static final ProtoBaseMessage DEFAULT_INSTANCE = new ProtoBaseMessage();
  private int bitField;
  private ByteBuf unknownFields = ByteBuf.EMPTY;

  static {
    GeneratedMessageLite.registerDefaultInstance(ProtoBaseMessage.class, DEFAULT_INSTANCE);
  }

  public static void setUnknownFields (ProtoBaseMessage other, FieldSet value) {
    other.unknownFields = value;
  }

  public static ForwardingWrapper newBuilder () {
    return (ForwardingWrapper)DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Parses through parsePartialFrom, using DEFAULT_INSTANCE as the prototype and passing the
   * second argument along.
   */
  public static ProtoBaseMessage parseFrom (ByteBuf buf, LazyInstance tag) throws ParseError {
    return (ProtoBaseMessage)GeneratedMessageLite.parsePartialFrom(DEFAULT_INSTANCE, buf, tag);
  }

  public static Marker2 parser () {
    return DEFAULT_INSTANCE.getParserForType();
  }

  @Override
  public final Object dynamicMethod (int methodCode, GeneratedMessageLite arg) {
    // The raw method code is first mapped to an index, and the cases below are keyed on that index
    // rather than on the code.
    int methodIndex = ActionNames.toIndex(methodCode);
    switch (methodIndex) {
      case 2:
        return new FieldInfo(
          ProtoBaseMessage.DEFAULT_INSTANCE,
          "",
          new Object[] {
            "",
            ""
          });
      case 6:
        // Double-checked locking: the volatile parser is read without the lock and then read again
        // under the class lock. This way only one DefaultRegistrations is ever stored and shared.
        Marker2 cachedParser = ProtoBaseMessage.parser;
        if (cachedParser == null)
          synchronized (ProtoBaseMessage.class) {
            cachedParser = ProtoBaseMessage.parser;
            if (cachedParser == null)
              cachedParser = (ProtoBaseMessage.parser = new DefaultRegistrations());
          }
        return cachedParser;
      case 3:
        return new ProtoBaseMessage();
      case 4:
        return new ForwardingWrapper(ProtoBaseMessage.DEFAULT_INSTANCE);
      case 5:
        return ProtoBaseMessage.DEFAULT_INSTANCE;
      case 0:
        return (byte)1;
      default:
        throw null;
    }
  }

  public final int getBitField () {
    return this.bitField;
  }

  public final ByteBuf getUnknownFields () {
    return this.unknownFields;
  }
}
