package unnamed;

public final class ConfigMessage extends x9j {
  private static final ConfigMessage DEFAULT_INSTANCE;
  private int bitField;
  private Payload value;

  @Override
  public final Object dispatch(int method, x9j arg) {
    switch (StringUtils.ordinal(method)) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 2:
        Object info = new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
        return info;
      case 3:
        Object result = new ConfigMessage();
        return result;
      case 4:
        Object mutable = new ConfigMessageBuilder(DEFAULT_INSTANCE);
        return mutable;
      case 5:
        Object immutable = DEFAULT_INSTANCE;
        return immutable;
      case 6:
        Marker2 current = parser;
        if (current == null) {
          synchronized (ConfigMessage.class) {
            current = parser;
            if (current == null) {
              current = new DefaultRegistrations();
              parser = current;
            }
          }
        }
        return current;
      default:
        throw null;
    }
  }

  public static ConfigMessageBuilder newBuilder() {
    return (ConfigMessageBuilder) DEFAULT_INSTANCE.makeBuilder();
  }

  private static volatile Marker2 parser;

  static {
    ConfigMessage inst = new ConfigMessage();
    DEFAULT_INSTANCE = inst;
    x9j.registerDefault(ConfigMessage.class, inst);
  }

  public static void setValue(ConfigMessage instance, Payload value) {
    instance.value = value;
    instance.bitField |= 1;
  }
}
