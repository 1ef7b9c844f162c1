/*
 * Protobuf message holding a device-info builder, key settings and a Tink EcPointFormat stored as
 * its number. The static setters write fields directly and set presence bits in zze: 0x1 for
 * device info, 0x2 for settings. The format has no presence bit. Getters return default instances
 * for unset message fields, so callers never see null. dynamicMethod serves the base class with
 * instances, builders, field info and a lazily created parser.
 */
package unnamed;

import com.google.crypto.tink.proto.EcPointFormat;

public final class DeviceSettingsMessage extends GeneratedMessageBase2 {
  private int zze;
  private ParamsBuilder zzf;
  private int zzh;
  private KeyParamsBuilder zzg;
  
  public static void setSettings(DeviceSettingsMessage message, KeyParamsBuilder value) {
    message.zzg = value;
    message.zze |= 0x2;
  }
  
  public static void setFormat(DeviceSettingsMessage message, EcPointFormat value) {
    // Only the enum's number is kept. getFormat turns it back into the enum.
    message.zzh = value.getNumber();
  }
  
  public static void setDeviceInfo(DeviceSettingsMessage message, ParamsBuilder value) {
    message.zzf = value;
    message.zze |= 0x1;
  }
  
  @Override
  public final Object dynamicMethod(int variant) {
    // variant is 1-based, so a variant of 0 indexes -1 and throws ArrayIndexOutOfBoundsException.
    switch (EntryChecksSwitchMap.ordinalMap[variant - 1]) {
      case 1:
        return new DeviceSettingsMessage();
      case 2:
        return new DeviceSettingsBuilder(DEFAULT_INSTANCE);
      case 3:
        return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
      case 4:
        return DEFAULT_INSTANCE;
      case 5:
        MessageParser parser = PARSER;
        // Same double-checked pattern as in other messages: the volatile PARSER is read once
        // outside the lock and again inside it, so only one parser is ever published.
        if (parser == null) {
          synchronized (DeviceSettingsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultMessageParser();
              PARSER = parser;
            }
          }
        }
        return parser;
      case 6:
        return (byte) 1;
    }
    throw null;
  }
  
  private static final DeviceSettingsMessage DEFAULT_INSTANCE;
  
  static {
    DEFAULT_INSTANCE = new DeviceSettingsMessage();
    GeneratedMessageBase2.registerDefaultInstance(DeviceSettingsMessage.class, DEFAULT_INSTANCE);
  }
  
  private static volatile MessageParser PARSER;
  
  public final ParamsBuilder getDeviceInfo() {
    ParamsBuilder result = zzf;
    if (result == null) {
      return ParamsBuilder.getDefaultInstance();
    }
    return result;
  }
  
  public final EcPointFormat getFormat() {
    EcPointFormat result = null;
    // Numbers 0 to 3 map to known formats. Any other stored number, for example 7, leaves result
    // null and returns UNRECOGNIZED.
    switch (zzh) {
      case 0: 
        result = EcPointFormat.UNKNOWN_FORMAT;
        break;
      case 1: 
        result = EcPointFormat.UNCOMPRESSED;
        break;
      case 2: 
        result = EcPointFormat.COMPRESSED;
        break;
      case 3: 
        result = EcPointFormat.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
        break;
    }
    if (result == null) {
      return EcPointFormat.UNRECOGNIZED;
    }
    return result;
  }
  
  public static DeviceSettingsBuilder newBuilder() {
    // The builder starts from the shared default instance.
    return (DeviceSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  
  public final KeyParamsBuilder getSettings() {
    KeyParamsBuilder result = zzg;
    if (result == null) {
      return KeyParamsBuilder.getDefaultInstance();
    }
    return result;
  }
  
  public static DeviceSettingsMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
}
