/*
 * Message record with a version, title, kind, description and count. Each static setter stores a
 * value and sets that field's presence bit in bitField0. A default instance registered at class
 * load is the template for builders and for dynamicMethod.
 */
package unnamed;

public final class ProfileRecord extends GeneratedMessageBase3 {
  private static final ProfileRecord DEFAULT_INSTANCE;
  private int bitField0;
  private int count;
  private String description = "";
  private int kind;
  private String title = "";
  private int version;

  static {
    ProfileRecord defaultInstance = new ProfileRecord();
    DEFAULT_INSTANCE = defaultInstance;
    registerDefaultInstance(ProfileRecord.class, defaultInstance);
  }

  public static void setDescription(ProfileRecord profileRecord, String description) {
    // Presence bits: 1 version, 2 title, 4 kind, 8 description, 16 count.
    profileRecord.bitField0 |= 8;
    profileRecord.description = description;
  }

  public static void setTitle(ProfileRecord profileRecord, String title) {
    title.getClass();
    profileRecord.bitField0 |= 2;
    profileRecord.title = title;
  }

  public static void setCount(ProfileRecord profileRecord, int i) {
    profileRecord.bitField0 |= 16;
    profileRecord.count = i;
  }

  public static void setKind(ProfileRecord profileRecord, int i) {
    // Stores the number EnumMapper maps the argument to, not the argument itself.
    profileRecord.kind = EnumMapper.toNumber(i);
    profileRecord.bitField0 |= 4;
  }

  public static void setVersion(ProfileRecord profileRecord, int i) {
    profileRecord.bitField0 |= 1;
    profileRecord.version = i;
  }

  public static WrapperHolder2 newBuilder() {
    return (WrapperHolder2) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int i) {
    // Switches on the code minus one: 0 returns byte 1, 2 the field info, 3 a new record, 4 a new
    // builder and 5 the default instance. Any other code throws.
    switch (i - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", "", "", DefaultFieldValue.INSTANCE, "", ""};
        return new FieldInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ProfileRecord();
      case 4:
        return new WrapperHolder2(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}
