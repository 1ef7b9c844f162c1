/*
 * Generated message type holding one repeated list of ItemType values. The shared DEFAULT_INSTANCE
 * is registered with GeneratedBase when the class loads. dynamicMethod answers the framework's
 * requests for schema info, a new instance, a builder, the default instance or a lazily created
 * parser.
 */
package unnamed;

public final class ItemListMessage extends GeneratedBase {
    private ResizableList items = DefaultResizableList.EMPTY;
    public static final int VERSION_TAG = 1;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private static volatile MessageParser PARSER;

    static {
        GeneratedBase.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addItem(ItemType itemType) {
        // Copy-on-write growth: an immutable list, such as the shared EMPTY, is replaced with a
        // mutable copy of twice its size. For an empty list that capacity is 0.
        if (!((AbstractResizableList) items).isMutable) {
            items = items.copyWithCapacity(items.size() << 1);
        }
        ResizableList list = items;
        list.add(itemType);
    }

    @Override
    public final Object dynamicMethod(int type, GeneratedBase arg) {
        MessageParser parser;
        // Mapped indices are: 0 returns byte 1, 2 schema info, 3 a new message, 4 a builder, 5 the
        // default instance and 6 the parser. Index 1 and any other value reach throw null, which
        // raises NullPointerException.
        int ordinal = MethodIndex.of(type);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            parser = PARSER;
                            if (parser == null) {
                                // Double-checked locking on the volatile PARSER, so concurrent
                                // first calls store only one ParserImpl.
                                synchronized (ItemListMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new ParserImpl();
                                        PARSER = parser;
                                    }
                                }
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new MessageBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ItemListMessage();
                }
            } else {
                Object[] info = {"", ItemType.class};
                return new SchemaInfo(DEFAULT_INSTANCE, "", info);
            }
            return parser;
        }
        return (byte) 1;
    }
}
