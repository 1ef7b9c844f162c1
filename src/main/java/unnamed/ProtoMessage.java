/*
 * A lite message type with a text field and a list field of ProtoValueMessage entries; one shared
 * default instance is registered with GeneratedMessageLite when the class loads. dynamicMethod
 * answers the base class's numbered requests through EntryChecksSwitchMap. It returns a new
 * instance, a DelegatingTask, field info, the default instance, a lazily built parser or a
 * constant flag.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageLite {
    public static final int DEFAULT_TAG = 0;
    /**
     * Declared volatile so a thread that reads PARSER outside the lock sees a fully built parser.
     */
    private static volatile Marker2 PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private String text = "";
    private ModifiableList values = GrowableList.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int mode, GeneratedMessageLite arg) {
        Marker2 w6gVar;
        // mode must be at least 1, since it indexes the table at mode - 1; an unmapped result
        // throws.
        switch (EntryChecksSwitchMap.ordinalMap[mode - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new DelegatingTask(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoValueMessage.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Parser is created lazily with double-checked locking.
                w6gVar = PARSER;
                if (w6gVar == null) {
                    synchronized (ProtoMessage.class) {
                        w6gVar = PARSER;
                        if (w6gVar == null) {
                            w6gVar = new DefaultRegistrations();
                            PARSER = w6gVar;
                        }
                    }
                }
                return w6gVar;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }
}
