/*
 * Message with one repeated entries field. A static block registers the default instance, and
 * parseFrom parses bytes through the base class, using that default and the given registry.
 * dynamicMethod answers the runtime by index. Index 7 returns one shared parser, which is built on
 * first use.
 */
package unnamed;

import java.util.List;

public final class ProtoListMessage extends GeneratedMessageBase {
    private static final ProtoListMessage DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser3 PARSER;
    /**
     * Every new instance starts with the shared ObjectArrayList2.EMPTY_LIST.
     */
    private ModifiableList entries = ObjectArrayList2.EMPTY_LIST;

    static {
        ProtoListMessage protoListMessage = new ProtoListMessage();
        DEFAULT_INSTANCE = protoListMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoListMessage.class, protoListMessage);
    }

    public static ProtoListMessage parseFrom(byte[] bytes, ExtensionRegistry lazyInstanceProvider) throws InvalidProtocolException {
        return (ProtoListMessage) GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, bytes, lazyInstanceProvider);
    }

    // Dispatches the runtime's method kinds by index; the parser is created lazily
    @Override
    public final Object dynamicMethod(int i) {
        // Index mapping: i=1 gives (byte) 1, i=3 field info with a one-string object array, i=4 a
        // fresh instance, i=5 a DefaultInstanceFactory, i=6 the default, i=7 the parser; i=2 and
        // any other value throw NullPointerException.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal == 6) {
                                MessageParser3 messageParser3 = PARSER;
                                // The first check skips locking once PARSER is set. The second
                                // check, under the class lock, stops two threads from each
                                // building a parser.
                                if (messageParser3 == null) {
                                    synchronized (ProtoListMessage.class) {
                                        MessageParser3 current = PARSER;
                                        messageParser3 = current;
                                        if (current == null) {
                                            DefaultMessageParser created = new DefaultMessageParser(DEFAULT_INSTANCE);
                                            PARSER = created;
                                            messageParser3 = created;
                                        }
                                    }
                                }
                                return messageParser3;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DefaultInstanceFactory(DEFAULT_INSTANCE);
                }
                return new ProtoListMessage();
            }
            Object[] objects = {""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List getEntriesList() {
        return this.entries;
    }
}
