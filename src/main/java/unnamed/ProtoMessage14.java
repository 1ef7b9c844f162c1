/*
 * A protobuf-lite message holding a list of byte strings, a byte-string header and two int fields,
 * with static mutators that set presence bits in bitField0. dynamicMethod serves the runtime's
 * requests by index: build state, field layout, new instances, builders, the default instance and
 * a lazily created parser. The default instance is created and registered when the class loads,
 * and newBuilder starts from it.
 */
package unnamed;

public final class ProtoMessage14 extends GeneratedMessageLite {
    private static final ProtoMessage14 DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;
    private int bitField0;
    /**
     * Starts as the shared empty list; addItem replaces it with a private copy before the first
     * add.
     */
    private ModifiableList items = GrowableList.EMPTY;
    private ByteString3 header = ByteString3.EMPTY;
    private int mode = 1;
    private int level = 1;

    public static ParcelableWrapper newBuilder() {
        return (ParcelableWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addItem(ProtoMessage14 backupCoin, ByteString3 castVideo) {
        ModifiableList tailList = backupCoin.items;
        if (!tailList.isModifiable()) {
            // Copies at double the current size, so a list of 3 gets capacity 6 and later adds
            // reuse it while it stays modifiable.
            tailList = backupCoin.items.copyWithCapacity(backupCoin.items.size() << 1);
            backupCoin.items = tailList;
        }
        tailList.add(castVideo);
    }

    public static void setHeader(ProtoMessage14 backupCoin, ByteString3 header) {
        // Presence bits: 1 marks the header, 2 the mode and 4 the level.
        backupCoin.bitField0 |= 1;
        backupCoin.header = header;
    }

    public static void setLevel(ProtoMessage14 backupCoin, int i) {
        // Stored one lower than passed: setLevel(m, 3) keeps 2.
        backupCoin.level = i - 1;
        backupCoin.bitField0 |= 4;
    }

    public static void setModeDefault(ProtoMessage14 backupCoin) {
        backupCoin.mode = 4;
        backupCoin.bitField0 |= 2;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        int protoMessage14 = ActionNames.toIndex(i);
        if (protoMessage14 == 0) {
            return (byte) 1;
        }
        if (protoMessage14 == 2) {
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE});
        }
        if (protoMessage14 == 3) {
            return new ProtoMessage14();
        }
        if (protoMessage14 == 4) {
            return new ParcelableWrapper(DEFAULT_INSTANCE);
        }
        if (protoMessage14 != 5) {
            if (protoMessage14 != 6) {
                // Any index other than 0 and 2 through 6 throws NullPointerException.
                throw null;
            }
            // Double-checked locking on the volatile field creates the parser once, even under
            // concurrent calls.
            Marker2 parser = PARSER;
            if (parser == null) {
                synchronized (ProtoMessage14.class) {
                    Marker2 marker2 = PARSER;
                    parser = marker2;
                    if (marker2 == null) {
                        parser = new DefaultRegistrations();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessage14 protoMessage14 = new ProtoMessage14();
        DEFAULT_INSTANCE = protoMessage14;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage14.class, protoMessage14);
    }
}
