package unnamed;

/** The builder of DeviceSettingsMessage messages. */
public final class DeviceSettingsBuilder extends BaseWrapper {
    public DeviceSettingsBuilder(GeneratedMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}
