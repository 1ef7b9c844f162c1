/*
 * Message type holding a version code, a name and flags, with a shared default instance registered
 * when the class loads. dynamicMethod answers the runtime by a number mapped through
 * EntryChecksSwitchMap. It returns a new instance, a factory over the default, field info, the
 * default itself, a lazily built parser, or the byte 1.
 */
package unnamed;

public final class ProtoMessage15 extends Message2 {
  private int bitField0;
  private int versionCode;
  private String name = "";
  private int flags;

  private static volatile Marker4 PARSER;
  private static final ProtoMessage15 DEFAULT_INSTANCE;

  static {
    final ProtoMessage15 newSubmessage = new ProtoMessage15();
    DEFAULT_INSTANCE = newSubmessage;
    Message2.registerDefaultInstance(ProtoMessage15.class, newSubmessage);
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke) {
    // methodToInvoke is 1-based, so it is reduced by one before it indexes the ordinal map.
    switch (EntryChecksSwitchMap.ordinalMap[methodToInvoke - 1]) {
      case 1:
        return new ProtoMessage15();
      case 2:
        return new DefaultInstanceFactory(DEFAULT_INSTANCE);
      case 3:
        final Object[] objects = {"", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, ""};
        return new FieldInfo(DEFAULT_INSTANCE, "", objects);
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        // Double-checked locking: PARSER is volatile, so other threads see the parser built under
        // the lock fully, and only one parser is ever stored.
        Marker4 marker4 = PARSER;
        if (marker4 == null) {
          synchronized (ProtoMessage15.class) {
            marker4 = PARSER;
            if (marker4 == null) {
              marker4 = new DefaultMessageParser();
              PARSER = marker4;
            }
          }
        }
        return marker4;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        // Any unmapped index goes through CompatHelper.unsupported before null is returned.
        CompatHelper.unsupported();
        return null;
    }
  }
}
