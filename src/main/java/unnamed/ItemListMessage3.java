/*
 * A protobuf-lite style message with one string field and one list field. Its dispatch method maps
 * a method code through EntryChecksSwitchMap to a new instance, a builder, field metadata, the
 * shared default, a lazily created parser or byte 1.
 */
package unnamed;

public final class ItemListMessage3 extends GeneratedMessageBase2 {
    public static final int RESERVED;
    private static volatile MessageParser parser;
    private static final ItemListMessage3 DEFAULT_INSTANCE;
    private String zze = "";
    /**
     * Starts as the shared empty GrowableList.
     */
    private ModifiableList zzf = GrowableList.EMPTY;

    static {
        RESERVED = 0;
        DEFAULT_INSTANCE = new ItemListMessage3();
        GeneratedMessageBase2.register(ItemListMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int i) {
        // The code is shifted to zero-based and translated through the ordinal map before the
        // switch.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ItemListMessage3();
            case 2:
                return new Builder2(DEFAULT_INSTANCE);
            case 3:
                // The metadata names ConfigMessage4 as a message class used by the fields.
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigMessage4.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser2 = parser;
                // The parser is created once under the class lock; volatile plus the second check
                // keep two threads from each making one.
                if (parser2 == null) {
                    MessageParser messageParser;
                    synchronized (ItemListMessage3.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            parser = messageParser;
                        }
                    }
                    return messageParser;
                }
                return parser2;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }
}
