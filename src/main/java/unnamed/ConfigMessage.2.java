package unnamed;

import java.util.ArrayList;

public final class ConfigMessage extends Message2 {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int zzc;
    private DeviceInfoMessage zzd;
    private ModifiableList zzf = ObjectArrayList2.EMPTY_LIST;
    private SettingsMessage zze;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        Message2.registerDefault(ConfigMessage.class, instance);
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.invokeMethod(5);
    }

    @Override
    public final Object invokeMethod(int i) {
        switch (MethodSwitch.INDEX[i - 1]) {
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
                Marker4 parser = ConfigMessage.parser;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = ConfigMessage.parser;
                        if (parser == null) {
                            parser = new NativeLoader();
                            ConfigMessage.parser = parser;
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
        this.zzc |= 1;
    }

    public final void addAllItems(ArrayList list) {
        ModifiableList protobufList = this.zzf;
        if (!protobufList.isModifiable()) {
            int size = protobufList.size();
            this.zzf = protobufList.copyWithCapacity(size == 0 ? 10 : size << 1);
        }
        agj.appendAll(list, this.zzf);
    }

    private static volatile Marker4 parser;
}
