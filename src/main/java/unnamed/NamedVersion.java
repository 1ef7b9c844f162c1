/*
 * Defines a generated message with a string name (field 1) and a VersionStamp version (field 2).
 * It follows the lite pattern of a registered default instance, builders and a lazily created
 * parser. The static block creates and registers DEFAULT_INSTANCE before any builder or parser can
 * be requested. dynamicMethod answers numbered requests with field metadata, new instances,
 * builders, the default instance or the parser. The lowest bit of bitField0_ tracks whether
 * version is present, while name has no presence bit and defaults to the empty string.
 */
package unnamed;

public final class NamedVersion extends GeneratedMessage {
  public static NamedVersion getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static NamedVersionBuilder newBuilder() {
    return (NamedVersionBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  private static final NamedVersion DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new NamedVersion();
    GeneratedMessage.registerDefaultInstance(NamedVersion.class, DEFAULT_INSTANCE);
  }

  private int bitField0_;

  public static final int NAME_FIELD_NUMBER = 1;
  private String name_ = "";

  public final String getName() {
    return name_;
  }

  public final void setName(
      String value) {
    
    name_ = value;
  }

  public static final int VERSION_FIELD_NUMBER = 2;
  private VersionStamp version_;

  public final VersionStamp getVersion() {
    // An unset version reads as VersionStamp's default instance, never null.
    return version_ == null ? VersionStamp.getDefaultInstance() : version_;
  }

  public final void setVersion(VersionStamp value) {
    version_ = value;
    // Marks version as present in the lowest bit of bitField0_; no method here clears that bit.
    bitField0_ |= 0x00000001;
  }

  @Override
  public final Object dynamicMethod(int method) {
    // methodOrdinal turns the request into the case numbers below, and any other value falls
    // through to Failures.unsupported.
    switch (ActionNames.methodOrdinal(method)) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
            "bitField0_",
            "name_",
            "version_",
          };
          String info = "";
          return new FieldInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new NamedVersion();
      }
      case 4: {
        return new NamedVersionBuilder(DEFAULT_INSTANCE);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageParser parser = PARSER;
        if (parser == null) {
          // Double-checked locking on the volatile PARSER field means threads racing here all end
          // up with one shared parser.
          synchronized (NamedVersion.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      default:
        Failures.unsupported();
        return null;
    }
  }

  private static volatile MessageParser PARSER;
}
