/*
 * Message class whose dynamicMethod dispatches on an action code resolved by ActionNames. Action 0
 * returns byte 1, action 2 returns field layout info, actions 3 and 4 create a new message or
 * builder, action 5 returns the shared default instance, and action 6 lazily creates a single
 * parser. The static initializer builds the default instance and registers it with
 * GeneratedMessageLite before any dispatch can reach it.
 */
package unnamed;

public final class ConfigMessage9 extends GeneratedMessageLite {
    public static final int METHOD_NEW_MESSAGE = 1;
    public static final int METHOD_BUILD = 2;
    public static final int METHOD_NEW_INSTANCE = 3;
    public static final int METHOD_GET_DEFAULT = 4;
    private static final ConfigMessage9 DEFAULT_INSTANCE;
    /**
     * Volatile, so a parser written under the class lock in dynamicMethod is seen fully built by
     * threads that read it without taking the lock.
     */
    private static volatile Marker2 PARSER;
    private int bitField;
    private ConfigMessage6 config;
    /**
     * Starts as the shared GrowableList.EMPTY instance, not a freshly allocated list.
     */
    private ModifiableList items = GrowableList.EMPTY;
    private int mode;
    private GeneratedOptions nested;

    static {
        ConfigMessage9 defaultInstance = new ConfigMessage9();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage9.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        // Any resolved code without a case here, such as 1, falls through to the default branch.
        switch (ActionNames.resolveAction(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", MessageType.class, "", ValueVerifier.INSTANCE, ""});
            case 3:
                return new ConfigMessage9();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the unlocked read skips the lock once PARSER exists. The
                // second read under the class lock ensures concurrent first calls create only one
                // DefaultRegistrations.
                Marker2 current = PARSER;
                Marker2 result = current;
                if (current == null) {
                    synchronized (ConfigMessage9.class) {
                        Marker2 locked = PARSER;
                        result = locked;
                        if (locked == null) {
                            DefaultRegistrations created = new DefaultRegistrations();
                            PARSER = created;
                            result = created;
                        }
                    }
                }
                return result;
            default:
                throw null;
        }
    }
}
