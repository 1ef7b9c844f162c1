/*
 * Protocol-buffer style message with a shared default instance that is registered when the class
 * loads. dynamicMethod answers framework requests by the index that ActionNames.toIndex derives,
 * returning a marker byte, field metadata, a new instance, a builder, the default instance or a
 * parser.
 */
package unnamed;

public final class ConfigMessage7 extends GeneratedMessageLite {
    private static final ConfigMessage7 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0_;
    private int threshold_;
    private ModifiableList entries_ = GrowableList.EMPTY;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    static {
        // The default instance is created and registered once, during class initialization, before
        // any dynamicMethod call can use it.
        DEFAULT_INSTANCE = new ConfigMessage7();
        GeneratedMessageLite.registerDefault(ConfigMessage7.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        switch (ActionNames.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, ""};
                ConfigMessage7 configMessage7 = DEFAULT_INSTANCE;
                return new FieldInfo(configMessage7, "", objects);
            case 3:
                return new ConfigMessage7();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked lazy creation: the volatile read avoids locking once the
                // parser is set, and the second read under the class lock means only one parser is
                // ever stored.
                MessageParser messageParser2 = parser;

                if (messageParser2 == null) {
                    synchronized (ConfigMessage7.class) {
                        messageParser2 = parser;

                        if (messageParser2 == null) {
                            messageParser2 = new DefaultMessageParser();
                            parser = messageParser2;
                        }
                    }
                }

                return messageParser2;
            default:
                throw null;
        }
    }
}
