/*
 * A protobuf-lite style message: the static initializer builds one default instance and registers
 * it through three registration calls. Three dispatch methods (r, invokeMethod, dispatch) each map
 * an operation index to that instance, a fresh message, a builder, a field-layout descriptor or a
 * lazily created parser. Setters store a field and record its presence as bit 1 in a separate int.
 */
package unnamed;

import java.util.ArrayList;

public final class ConfigMessage extends GeneratedMessageLite {

    public static final int FLAG_TWO = 2;
    public static final int FLAG_ONE = 1;

    private int bitFieldA;

    private int bitFieldB;

    private int bitFieldC;

    private static volatile MessageParser2 parser;

    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, instance);
        Message2.registerDefault(ConfigMessage.class, instance);
        x9j.registerDefault(ConfigMessage.class, instance);
    }

    @Override
    public final Object r(int type, GeneratedMessageLite arg) {
        // Indices other than 0 and 2 through 6 reach throw null and end in a NullPointerException.
        switch (ActionNames.methodIndex(type)) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                final var objects = new Object[]{"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3 -> {
                return new ConfigMessage();
            }
            case 4 -> {
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            case 6 -> {
                // Double-checked locking on the volatile field: the unsynchronized read serves the
                // common case, and the re-read under the class lock makes concurrent first calls
                // share one parser.
                MessageParser2 result = parser;
                if (result == null) {
                    synchronized (ConfigMessage.class) {
                        result = parser;
                        if (result == null) {
                            parser = result = new DefaultRegistrations();
                        }
                    }
                }
                return result;
            }
        }
        throw null;
    }

    private int zzc;
    private DeviceInfoMessage zzd;
    private ModifiableList zzf = ObjectArrayList2.EMPTY_LIST;
    private SettingsMessage zze;

    public static ConfigMessageBuilder newBuilder() {
        // Relies on ordinalMap[4] being 2, the builder case; any other result makes this cast
        // fail.
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.invokeMethod(5);
    }

    @Override
    public final Object invokeMethod(int i) {
        // Indices are 1-based; 0 would read ordinalMap[-1] and throw
        // ArrayIndexOutOfBoundsException.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", "", "", ItemMessage.class};
                return new FieldLayout(DEFAULT_INSTANCE, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Same lazy, double-checked creation as in r, but cached in the separate field
                // parser2.
                Marker4 parser = ConfigMessage.parser2;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.parser2;
                        if (parser == null) {
                            parser = new NativeLoader();
                            ConfigMessage.parser2 = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                CompatHelper.unsupported();
                return null;
        }
    }

    public final void setDeviceInfo(DeviceInfoMessage deviceInfo) {
        this.zzd = deviceInfo;
        // Bit 1 of zzc marks zzd as set.
        this.zzc |= 1;
    }

    public final void addAllItems(ArrayList list) {
        ModifiableList protobufList = this.zzf;
        // Before appending, a list that cannot be modified is replaced by a copy with room for 10
        // items if empty, or twice its size otherwise; 6 items give a capacity of 12.
        if (!protobufList.isModifiable()) {
            int size = protobufList.size();
            this.zzf = protobufList.copyWithCapacity(size == 0 ? 10 : size << 1);
        }
        agj.appendAll(list, this.zzf);
    }

    private static volatile Marker4 parser2;

  private int bitField;
  private Payload value;

  @Override
  public final Object dispatch(int method, x9j arg) {
    switch (StringUtils.ordinal(method)) {
      case 0:
        return Byte.valueOf((byte) 1);
      case 2:
        Object info = new FieldInfo(DEFAULT_INSTANCE, "", new Object[] {"", ""});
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
        // Cached in parser3, independent of the other two parser fields.
        Marker2 current = parser3;
        if (current == null) {
          synchronized (ConfigMessage.class) {
            current = parser3;
            if (current == null) {
              current = new DefaultRegistrations();
              parser3 = current;
            }
          }
        }
        return current;
      default:
        throw null;
    }
  }

  private static volatile Marker2 parser3;

  public static void setValue(ConfigMessage instance, Payload value) {
    instance.value = value;
    // Bit 1 of bitField marks value as set.
    instance.bitField |= 1;
  }
}
