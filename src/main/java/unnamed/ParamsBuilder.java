/*
 * Supplies the operations a generated lite message answers through dynamicMethod, with one shared
 * default instance registered when the class loads.
 */
package unnamed;

/** A generated lite message: the device info field of a DeviceSettingsMessage. */
public final class ParamsBuilder extends GeneratedMessageBase2 {
    private static final ParamsBuilder DEFAULT_INSTANCE;

    static {
        ParamsBuilder defaultInstance = new ParamsBuilder();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(ParamsBuilder.class, defaultInstance);
    }

    public static ParamsBuilder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method is looked up one-based, so method 1 reads ordinalMap[0]; a case not listed throws
        // UnsupportedOperationException naming the number.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ParamsBuilder();
            case 4:
                return DEFAULT_INSTANCE;
            case 6:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException(String.valueOf(method));
        }
    }
}
