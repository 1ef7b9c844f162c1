/*
 * Message type in the generated-message style with two optional fields, an int count and a long
 * timestamp, each with a presence bit in bitField0. The generated runtime calls dynamicMethod to
 * get the default instance, new instances, builders, the field layout and a shared parser; the
 * public setters store a field together with its bit.
 */
package unnamed;

public final class CountedTimestamp extends GeneratedMessage {

    private static volatile MessageParser PARSER;

    private static final CountedTimestamp DEFAULT_INSTANCE;

    static {
        CountedTimestamp defaultInstance = new CountedTimestamp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(CountedTimestamp.class, defaultInstance);
    }

    public static LiteWrapper newBuilder() {
        return (LiteWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one: dynamicMethod(7) reaches case 6 and returns the parser,
        // while code 2 and any unknown code reach default and throw a NullPointerException.
        switch (methodToInvoke - 1) {
            case 0 -> {
                return (byte) 1;
            }
            case 2 -> {
                Object[] objects;
                CountedTimestamp defaultInstance;
                objects = new Object[]{"", "", ""};
                defaultInstance = DEFAULT_INSTANCE;
                return new FieldInfo(defaultInstance, "", objects);
            }
            case 3 -> {
                return new CountedTimestamp();
            }
            case 4 -> {
                return new LiteWrapper(DEFAULT_INSTANCE);
            }
            case 5 -> {
                return DEFAULT_INSTANCE;
            }
            case 6 -> {
                // Double-checked locking on the volatile PARSER creates at most one parser even
                // when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (CountedTimestamp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default -> throw null;
        }
    }

    /**
     * Bit 1 marks count as set and bit 2 timestampMillis; no code here clears them, and unset
     * fields read as zero.
     */
    private int bitField0;

    private int count;

    private long timestampMillis;

    public final boolean hasCount() {
        return (bitField0 & 1) != 0;
    }

    public final int getCount() {
        return count;
    }

    public final boolean hasTimestampMillis() {
        return (bitField0 & 2) != 0;
    }

    public final long getTimestampMillis() {
        return timestampMillis;
    }

    public final void setCount(int value) {
        bitField0 |= 1;
        count = value;
    }

    public final void setTimestampMillis(long value) {
        bitField0 |= 2;
        timestampMillis = value;
    }

}
