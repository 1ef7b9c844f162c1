/*
 * Protocol-buffer style message with an int version and a list of ClientInfo items. A single
 * default instance is created and registered when the class loads. The parse methods and the
 * builder are all derived from that instance. dynamicMethod answers the base class's requests for
 * the default instance, field info, new instances, builders and the shared parser. Fields are
 * changed only through the static setVersion and addItem helpers, which act on the message passed
 * to them.
 */
package unnamed;

import java.io.ByteArrayInputStream;

public final class ProtoMessage27 extends GeneratedMessageBase2 {
    private static final ProtoMessage27 DEFAULT_INSTANCE;
    private int version_;
    private ModifiableList items_;

    /**
     * Volatile so that the double-checked lazy creation in dynamicMethod publishes a fully built
     * parser to other threads.
     */
    private static volatile MessageParser PARSER;

    static {
        DEFAULT_INSTANCE = new ProtoMessage27();

        // Registration has to follow construction, because the base class keeps the instance it is
        // given for later lookups.
        registerDefaultInstance(ProtoMessage27.class, DEFAULT_INSTANCE);
    }

    public ProtoMessage27() {
        // Every new message shares the EmptyList.EMPTY list until its first addItem, which
        // replaces it with a private writable copy.
        items_ = EmptyList.EMPTY;
    }

    /**
     * Reads the stream through a ByteStreamReader and then checks that the parsed message is
     * initialized, so an incomplete message causes an exception instead of being returned.
     */
    public static ProtoMessage27 parseFrom(ByteArrayInputStream ba, ParseRegistry extensionRegistry) throws InvalidProtocolException {
        ByteStreamReader r = new ByteStreamReader(ba);
        ProtoMessage27 p = (ProtoMessage27) parsePartialFrom(DEFAULT_INSTANCE, r, extensionRegistry);
        checkMessageInitialized(p);
        return p;
    }

    /**
     * Delegates the whole parse to the base helper, using the default instance as the prototype.
     */
    public static ProtoMessage27 parseFrom(byte[] bytes, ParseRegistry extensionRegistry) {
        return (ProtoMessage27) parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static DelegatingWrapper2 newBuilder() {
        return (DelegatingWrapper2) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return this.version_;
    }

    public final ModifiableList getItems() {
        return items_;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    /**
     * Static so it can change a message directly; it writes the field on the instance given to it
     * and creates no copy.
     */
    public static void setVersion(ProtoMessage27 message, int version) {
        message.version_ = version;
    }

    public static void addItem(ProtoMessage27 message, ClientInfo clientInfo) {
        ModifiableList protoList = message.items_;
        // Replace the read-only list with a writable copy of double capacity before adding.
        if (!((MutableList2) protoList).isMutable) {
            int size = protoList.size();
            // The doubled size is passed as the new capacity: a list of 3 items is copied into one
            // with room for 6.
            int i = size << 1;
            protoList = ((EmptyList) protoList).copyWithCapacity(i);
            message.items_ = protoList;
        }
        protoList.add(clientInfo);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The base class's request code is converted through EntryChecksSwitchMap before the
        // switch, so these case numbers are the mapped values, not the raw argument.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 4:
                return DEFAULT_INSTANCE;

            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ClientInfo.class});

            case 1:
                return new ProtoMessage27();

            case 2:
                return new DelegatingWrapper2(DEFAULT_INSTANCE);

            case 6:
                return (byte) 1;

            case 5:
                // Double-checked locking: the unsynchronized read handles the common case, and the
                // second read inside the lock stops two threads from each creating a parser.
                MessageParser genericMessageParser = PARSER;
                if (genericMessageParser == null) {
                    synchronized (ProtoMessage27.class) {
                        genericMessageParser = PARSER;
                        if (genericMessageParser == null) {

                            genericMessageParser = new DefaultMessageParser();

                            PARSER = genericMessageParser;
                        }
                    }
                }
                return genericMessageParser;
        }
        throw null;
    }

}
