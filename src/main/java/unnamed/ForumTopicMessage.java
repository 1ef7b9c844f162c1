/*
 * Protobuf-lite style message holding a topic id and four strings, with a shared default instance
 * registered at class load. The runtime drives it through dynamicMethod, which, by an int code,
 * returns the initialization flag, field schema, a new instance, a wrapper around the default, the
 * default itself or a lazily built parser.
 */
package unnamed;

public final class ForumTopicMessage extends GeneratedMessage {
    private static volatile MessageParser3 PARSER;
    private static final ForumTopicMessage DEFAULT_INSTANCE = new ForumTopicMessage();
    private int bitField0_;
    private int topicId_;
    private String name_ = "";
    private String description_ = "";
    private String slug_ = "";
    private String title_ = "";

    static {
        GeneratedMessage.registerDefaultInstance(ForumTopicMessage.class, DEFAULT_INSTANCE);
    }

    public static ForumTopicMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getTopicId() {
        return this.topicId_;
    }

    public final String getTitle() {
        return this.title_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Codes are one-based: i of 1 reaches case 0 and returns 1, and i of 7 reaches case 6 and
        // returns the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", "", "", "", "", ""};
                ForumTopicMessage forumTopicMessage = DEFAULT_INSTANCE;
                return new FieldInfo(forumTopicMessage, "", objects);
            case 3:
                return new ForumTopicMessage();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // again under the class lock, so this method publishes one parser.
                MessageParser3 messageParser3 = PARSER;
                if (messageParser3 == null) {
                    synchronized (ForumTopicMessage.class) {
                        messageParser3 = PARSER;
                        if (messageParser3 == null) {
                            messageParser3 = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser3;
                        }
                    }
                }
                return messageParser3;
        }
    }
}
