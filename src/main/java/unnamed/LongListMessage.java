/*
 * Protobuf-style message with one optional int field and a repeated list of longs. Its presence
 * bit tracks whether the int was set. The list starts as a shared empty list and is copied into a
 * mutable one before the first add. dynamicMethod is the message runtime's entry point for
 * creating instances, builders, schema info and a lazily built parser.
 */
package unnamed;

import java.util.List;

public final class LongListMessage
        extends GeneratedMessage {

    /**
     * Shared default instance, registered with GeneratedMessage at class load and used by
     * newBuilder and dynamicMethod.
     */
    private static final LongListMessage DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked initialization in dynamicMethod publishes the parser safely
     * to other threads.
     */
    private static volatile MessageParser3 parser;

    static {

        DEFAULT_INSTANCE = new LongListMessage();
        GeneratedMessage
                .registerDefaultInstance(LongListMessage.class, DEFAULT_INSTANCE);
    }

    /**
     * Bit 0 records that setValue was called, so hasValue can tell an explicit 0 apart from an
     * unset field.
     */
    private int bitField0;
    private int value;
    private ProtoLongList messageIds =
            LongArrayList.EMPTY;

    public static LongListMessageBuilder newBuilder() {
        return (LongListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final boolean hasValue() {
        return (bitField0 & 0x00000001) != 0;
    }

    public final int getValue() {
        return value;
    }

    public final List getItemsList() {
        return messageIds;
    }

    public final int getItemsCount() {
        return messageIds.size();
    }

    public final long getItem(int index) {
        return ((LongArrayList) messageIds).getLong(index);
    }

    public final void setValue(int value) {
        bitField0 |= 0x00000001;
        this.value = value;
    }

    /**
     * Copy-on-write. While the list is immutable (at first, the shared EMPTY), it is replaced by a
     * copy whose capacity is twice its size, and then ids are appended. With 3 items the new
     * capacity is 6; an empty list gets capacity 0.
     */
    public final void addAllItems(List ids) {

        var list = messageIds;
        // Swap in a mutable copy before adding
        if (!((MutableList2) list).isMutable) {
            list = ((LongArrayList) list).
                    copyWithCapacity(list.size() << 1);
            this.messageIds = list;
        }
        AbstractBuilder.addAll(ids, list);
    }

    /**
     * The operation number is shifted down by one. Operations 1, 3, 4, 5, 6 and 7 return, in
     * order, the byte 1, field info, a new message, a builder, the default instance and the
     * parser. Operation 2 and any unlisted number end in a NullPointerException from throw null.
     */
    @Override
    public final Object dynamicMethod(int operation) {

        Object result;
        switch (operation - 1) {

            case 0:
                result = Byte.valueOf((byte) 1);
                break;

            case 2:
                result = new FieldInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", ""});
                break;

            case 3:
                result = new LongListMessage();
                break;

            case 4:
                result = new LongListMessageBuilder(DEFAULT_INSTANCE);
                break;

            case 5:
                result = DEFAULT_INSTANCE;
                break;

            case 6:
                // Double-checked locking: the unlocked read skips synchronization once the parser
                // exists, and the second read inside the lock stops two threads from each creating
                // one.
                var parser = LongListMessage.parser;
                if (parser == null) {
                    synchronized (LongListMessage.class) {
                        parser = LongListMessage.parser;
                        if (parser == null) {
                            parser = new LazyParser(DEFAULT_INSTANCE);
                            LongListMessage.parser = parser;
                        }
                    }
                }
                result = parser;
                break;

            default:
                throw null;
        }
        return result;
    }
}
