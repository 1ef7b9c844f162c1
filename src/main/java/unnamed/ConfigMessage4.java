/*
 * Message type on GeneratedMessageBase2 holding a bit field, three strings that start empty and a
 * boolean flag. All behaviour goes through dynamicMethod, which maps a method number to one
 * action: a new instance, a builder seeded with the shared default instance, field info, the
 * default instance itself, or a shared parser created on first request. The default instance is
 * created and registered with the base class when the class is initialised.
 */
package unnamed;

public final class ConfigMessage4 extends GeneratedMessageBase2 {
    private int bitField;
    private String label = "";
    private String value = "";
    private String extra = "";
    private boolean enabled;
    private static final ConfigMessage4 defaultInstance = new ConfigMessage4();
    private static volatile MessageParser parser;

    @Override
    public final Object dynamicMethod(int method) {
        // Method numbers start at 1, so method 1 reads ordinalMap[0]; the mapped value, not the
        // raw number, picks the case.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ConfigMessage4();
            case 2:
                return new Builder2(defaultInstance);
            case 3:
                Object[] objects = {"", "", "", "", ""};
                String str = "";
                return new FieldInfo(defaultInstance, str, objects);
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so concurrent first calls publish a single DefaultMessageParser
                // and later calls skip synchronisation.
                MessageParser messageParser = parser;
                if (messageParser == null) {
                    synchronized (ConfigMessage4.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            MessageParser defaultMessageParser = new DefaultMessageParser();
                            messageParser = defaultMessageParser;
                            parser = defaultMessageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return Byte.valueOf((byte) 1);
            default:
                throw null;
        }
    }

    static {
        // Static initialisers run in textual order, so defaultInstance is already built when it is
        // registered here.
        registerDefaultInstance(ConfigMessage4.class, defaultInstance);
    }
}
