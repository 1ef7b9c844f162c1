/*
 * A message class with no fields of its own, registering its default instance when the class
 * loads. The generic message runtime reaches it through dynamicMethod.
 */
package unnamed;

/** A generated lite message: the settings field of a DeviceSettingsMessage. */
public final class KeyParamsBuilder extends GeneratedMessageBase2 {
    private static final KeyParamsBuilder DEFAULT_INSTANCE;

    static {
        KeyParamsBuilder defaultInstance = new KeyParamsBuilder();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(KeyParamsBuilder.class, defaultInstance);
    }

    public static KeyParamsBuilder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method number is one-based, and EntryChecksSwitchMap turns it into a case; any case
        // other than 1, 4 or 6 throws, naming the number.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new KeyParamsBuilder();
            case 4:
                return DEFAULT_INSTANCE;
            case 6:
                return (byte) 1;
            default:
                throw new UnsupportedOperationException(String.valueOf(method));
        }
    }
}
