/*
 * Protocol-buffer-lite style message for a named session event with an id, a label, start and end
 * times and a repeated entries list. A single default instance is built and registered in the
 * static block, and dynamicMethod is the one dispatch point for new instances, builders, field
 * info and the parser; newBuilder goes through it. The setters record in bitField which fields
 * were set, and addAllEntries makes the entries list writable before appending.
 */
package unnamed;

import java.util.List;

/**
 * The Class SessionEvent.
 */
public final class SessionEvent extends Message2 {

    /**
     * The parser.
     */
    private static volatile Marker4 PARSER;

    /**
     * The Constant DEFAULT_INSTANCE.
     */
    private static final SessionEvent DEFAULT_INSTANCE;

    static {
        // The default instance is registered with Message2 as the class loads, before any builder
        // or parser can ask for it.
        SessionEvent byteStringMarshaler = new SessionEvent();
        DEFAULT_INSTANCE = byteStringMarshaler;
        Message2.registerDefaultInstance(SessionEvent.class, byteStringMarshaler);
    }

    /**
     * The bit field.
     */
    private int bitField;

    /**
     * The end time millis.
     */
    private long endTimeMillis;

    /**
     * The entries.
     */
    private ModifiableList entries;

    /**
     * The default entries.
     */
    private ModifiableList defaultEntries;

    /**
     * The label.
     */
    private String label;

    /**
     * The name.
     */
    private String name;

    /**
     * The revision.
     */
    private int revision;

    /**
     * The session id.
     */
    private String sessionId;

    /**
     * The start time millis.
     */
    private long startTimeMillis;
    {
        // This initializer runs for every instance, DEFAULT_INSTANCE included: strings start empty
        // and entries starts as the same list object as defaultEntries.
        defaultEntries = ObjectArrayList2.EMPTY_LIST;
        name = "";
        sessionId = "";
        label = "";
        entries = defaultEntries;
    }

    /**
     * New builder.
     *
     * @return the session event builder
     */
    public static SessionEventBuilder newBuilder() {
        // The argument is an index that dynamicMethod remaps through EntryChecksSwitchMap, so the
        // case that answers depends on that map.
        return (SessionEventBuilder) (MessageBuilder) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    /*
     * (non-Javadoc)
     * @see unnamed.Message2#dynamicMethod(int)
     */
    @Override
    public final Object dynamicMethod(int aHoliday) {
        SessionEvent f;
        Marker4 byteBatchCallableFuture2;
        // The method index is translated through a switch map before dispatching.
        switch (EntryChecksSwitchMap.ordinalMap[aHoliday - 1]) {
            case 1:
                return new SessionEvent();
            case 2:
                return new SessionEventBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] arrayOfObject = {"", "", "", "", "", FieldTypes.ENUM, "", "", "", "", ProtoMessage2.class};
                f = DEFAULT_INSTANCE;
                return new FieldInfo(f, "", arrayOfObject);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is created lazily with double-checked locking on the class; the
                // volatile field publishes it to other threads, so only one instance is ever
                // stored.
                byteBatchCallableFuture2 = PARSER;
                if (byteBatchCallableFuture2 == null) {
                    synchronized (SessionEvent.class) {
                        byteBatchCallableFuture2 = PARSER;
                        if (byteBatchCallableFuture2 == null) {
                            byteBatchCallableFuture2 = new NativeLoader();
                            PARSER = byteBatchCallableFuture2;
                        }
                    }
                }
                return byteBatchCallableFuture2;
            case 6:
                return (byte) 1;
            case 7:
                // Case 7 and unrecognized indexes return null, the latter after calling
                // CompatHelper.unsupported().
                break;
            default:
                CompatHelper.unsupported();
                break;
        }
        return null;
    }
    public final void setEndTimeMillis(long oooooo) {
        // Bit 0x10 marks the end time as set; setStartTimeMillis uses 0x20 and setName 0x1.
        bitField |= 0x00000010;
        endTimeMillis = oooooo;
    }
    public final void addAllEntries(List maxResults) {
        ModifiableList context = entries;
        // A list that reports itself unmodifiable is replaced by a copy before writing: capacity
        // 10 when empty, otherwise double the size, so 4 entries give capacity 8.
        if (!context.isModifiable()) {
            int mNewChars = context.size();
            entries = context.copyWithCapacity(
                    mNewChars == 0 ? 10 : mNewChars << 1);
        }
        ModifiableList statusTint =
                entries;
        MessageLists.addAll((List) maxResults, statusTint);
    }
    public final void setName(String readableByte) {
        // getClass() throws NullPointerException for a null name before the bit or the field
        // changes.
        readableByte.getClass();
        bitField |= 0x00000001;
        name = readableByte;
    }
    public final void setStartTimeMillis(long qq) {
        bitField |= 0x00000020;
        startTimeMillis = qq;
    }
}
