/*
 * A message class holding an integer and an optional SubConfig. It has a shared default instance,
 * a parser created lazily, and static setters that write the fields directly. handleOperation
 * answers the base class's requests for a new instance, a builder, field info, the default
 * instance or the parser.
 */
package unnamed;

public final class ResourceConfigMessage extends GeneratedMessageBase2 {
  private static final ResourceConfigMessage defaultInstance;
  private static volatile MessageParser parser;

  static {
    ResourceConfigMessage instance = new ResourceConfigMessage();
    defaultInstance = instance;
    GeneratedMessageBase2.registerDefault(ResourceConfigMessage.class, instance);
  }

  private SubConfig config;
  /**
   * Bit 1 records that config was set. setNumber leaves the bits unchanged.
   */
  private int bitField;
  private int number;

  public static ResourceConfigMessage parseFrom(ByteString3 data, ExtensionRegistry registry) throws InvalidProtocolException {
    return (ResourceConfigMessage)GeneratedMessageBase2.parseMessage(defaultInstance, data, registry);
  }

  public static void setNumber(ResourceConfigMessage message, int value) {
    message.number = value;
  }

  public static void setConfig(ResourceConfigMessage message, SubConfig value) {
    message.config = value;
    message.bitField |= 1;
  }

  public static ResourceConfigBuilder newBuilder() {
    return (ResourceConfigBuilder)defaultInstance.createBuilder();
  }

  @Override
  public final Object handleOperation(int operation) {
    // Operation codes are mapped through ordinalMap with a one-based index. A value outside 1 to 6
    // falls through to throw null, which raises a NullPointerException.
    switch (EntryChecksSwitchMap.ordinalMap[operation - 1]) {
      case 1:
        return new ResourceConfigMessage();
      case 2:
        return new ResourceConfigBuilder(defaultInstance);
      case 3:
        Object[] fields = new Object[]{"", "", ""};
        return new FieldInfo(defaultInstance, "", fields);
      case 4:
        return defaultInstance;
      case 5:
        MessageParser result = parser;
        if (result == null) {
          // Double-checked locking on the volatile field makes sure at most one parser is created.
          synchronized(ResourceConfigMessage.class) {
            result = parser;
            if (result == null) {
              result = new DefaultMessageParser();
              parser = result;
            }
          }

          return result;
        }

        return result;
      case 6:
        return (byte) 1;
    }

    throw null;
  }

  public final int getNumber() {
    return this.number;
  }

  public final SubConfig getConfig() {
    SubConfig current = this.config;
    return current == null ? SubConfig.getDefaultInstance() : current;
  }
}
