/*
 * A message type holding a name, a byte-string source, an enabled flag, a value, two list fields
 * and a timestamp. Each of the five scalar setters records that its field was set by OR-ing its
 * own bit into bitField0: name 1, source 2, value 4, enabled 8, timestamp 0x10. The two lists
 * start as the shared GrowableList.EMPTY and are swapped for a copy the first time an element is
 * appended to a list that is not mutable. dynamicMethod answers the base class's numbered
 * requests, and the static block registers the default instance with GeneratedMessageBase2.
 */
package unnamed;

public final class RolloutMetadata extends GeneratedMessageBase2 {
    private static final RolloutMetadata DEFAULT_INSTANCE;
    private static volatile MessageParser3 PARSER;
    private int bitField0;
    private String name_ = "";
    private ByteString3 source_ = ByteString3.EMPTY;
    private boolean enabled_;
    private String value_ = "";
    private ModifiableList parameters_ = GrowableList.EMPTY;
    private ModifiableList parameterKeys_ = GrowableList.EMPTY;
    private long timestamp_;

    static {
        RolloutMetadata defaultInstance = new RolloutMetadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.registerDefaultInstance(RolloutMetadata.class, defaultInstance);
    }

    /**
     * Hands back a fresh Builder2 made by the default instance's createBuilder, not the default
     * instance itself.
     */
    public static Builder2 getDefaultInstance() {
        return (Builder2) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setValue(String value) {
        // getClass() makes a null argument throw NullPointerException before the presence bit is
        // set or the field is changed.
        value.getClass();
        this.bitField0 |= 4;
        this.value_ = value;
    }

    public final void addParameters(ValueMessage value) {
        ModifiableList list = this.parameters_;
        ModifiableList list2 = list;
        // The cast throws if the list is not a MutableList2. When the list is not mutable, it is
        // replaced by the list from copyWithCapacity, asked for twice the current size (5 elements
        // ask for 10), and the append goes to that replacement.
        if (!((MutableList2) list).isMutable) {
            list2 = list.copyWithCapacity(list.size() << 1);
            this.parameters_ = list2;
        }
        list2.add(value);
    }

    public final void addParameterKeys(String value) {
        // Rejects null before the list is copied or changed, so a failed call leaves
        // parameterKeys_ untouched.
        value.getClass();
        ModifiableList list = this.parameterKeys_;
        ModifiableList list2 = list;
        if (!((MutableList2) list).isMutable) {
            list2 = list.copyWithCapacity(list.size() << 1);
            this.parameterKeys_ = list2;
        }
        list2.add(value);
    }

    public final void setEnabled(boolean value) {
        this.bitField0 |= 8;
        this.enabled_ = value;
    }

    public final void setTimestamp(long value) {
        this.bitField0 |= 0x10;
        this.timestamp_ = value;
    }

    // Returns the message info, a new instance, a builder, the default instance or the parser.
    @Override
    public final Object dynamicMethod(int i) {
        // Requests are shifted down by one: 1 returns the byte 1, 3 returns the FieldInfo, 4 a new
        // instance, 5 a new builder, 6 the default instance and 7 the parser. Any other value, 2
        // included, reaches throw null and so throws NullPointerException.
        i = i - 1;
        if (i != 0) {
            if (i != 2) {
                if (i == 3) {
                    return new RolloutMetadata();
                }
                if (i == 4) {
                    return new Builder2(DEFAULT_INSTANCE);
                }
                if (i == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (i == 6) {
                    MessageParser3 messageParser3 = PARSER;
                    if (messageParser3 == null) {
                        // Double-checked locking on the volatile PARSER field means at most one
                        // DefaultMessageParser is created, even when several threads race here.
                        synchronized (RolloutMetadata.class) {
                            messageParser3 = PARSER;
                            if (messageParser3 == null) {
                                messageParser3 = new DefaultMessageParser(DEFAULT_INSTANCE);
                                PARSER = messageParser3;
                            }
                        }
                    }
                    return messageParser3;
                }
                throw null;
            }
            Object[] obj = {"", "", "", "", "", ValueMessage.class, "", "", ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", obj);
        }
        return (byte) 1;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final ByteString3 getSource() {
        return this.source_;
    }

    public final String getValue() {
        return this.value_;
    }

    /**
     * Returns the stored list object itself. A later addParameters may swap the field for a copy,
     * so a reference taken earlier need not show later additions.
     */
    public final ModifiableList getParameters() {
        return this.parameters_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final void setName(String value) {
        value.getClass();
        this.bitField0 |= 1;
        this.name_ = value;
    }

    /**
     * Accepts only an ArrayByteString3 but stores it in the ByteString3 field; a null argument
     * throws before bit 2 is set.
     */
    public final void setSource(ArrayByteString3 value) {
        value.getClass();
        this.bitField0 |= 2;
        this.source_ = value;
    }
}
