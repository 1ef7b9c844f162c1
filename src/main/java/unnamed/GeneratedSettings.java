/*
 * Protobuf-lite style message with a bits field and five int limits that default to 14, 11, 60, 13
 * and 11. One default instance is created and registered when the class loads. dynamicMethod then
 * serves runtime requests for that instance, new instances, a wrapper, field info and a lazily
 * created parser.
 */
package unnamed;

public final class GeneratedSettings extends GeneratedMessage {
    private static final GeneratedSettings defaultInstance;
    private static volatile MessageParser3 parser;
    private int bits;
    private int limitA = 14;
    private int limitB = 11;
    private int limitC = 60;
    private int limitD = 13;
    private int limitE = 11;

    static {
        GeneratedSettings defaultInstance2 = new GeneratedSettings();
        defaultInstance = defaultInstance2;
        GeneratedMessage.registerDefaultInstance(GeneratedSettings.class, defaultInstance2);
    }

    // Operation codes are shifted by one; unknown codes throw.
    @Override
    public final Object dynamicMethod(int operation) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", ""};
                return new FieldInfo(defaultInstance, "", objects);
            case 3:
                return new GeneratedSettings();
            case 4:
                // Each call wraps the default instance in a new LiteWrapper.
                return new LiteWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                MessageParser3 messageParser3 = parser;
                // Double-checked locking: the volatile field is read once without a lock and then
                // checked again under the class lock, so only one parser is ever stored.
                if (messageParser3 == null) {
                    synchronized (GeneratedSettings.class) {
                        messageParser3 = parser;
                        if (messageParser3 == null) {
                            messageParser3 = new DefaultMessageParser(defaultInstance);
                            parser = messageParser3;
                        }
                    }
                }
                return messageParser3;
            default:
                throw null;
        }
    }
}
