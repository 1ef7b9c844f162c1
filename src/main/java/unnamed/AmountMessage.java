/*
 * Holds a message with date, title, description, count, weight and amount fields, and records
 * which were set in a single bit mask so the has-methods can tell an explicit zero from an unset
 * field. Setters store a value and set its bit, clear methods reset both, and getters return the
 * stored value whatever the bit says. The base class handles creation, builders and parsing
 * through dynamicMethod, which hands out the shared default instance registered in the static
 * block and a parser that is built on first request.
 */
package unnamed;

public final class AmountMessage extends GeneratedMessage {
    /**
     * Presence bits: 1 date, 2 title, 4 description, 8 count, 16 weight, 32 amount; for example,
     * after setDate and setAmount the mask is 33.
     */
    private int bitField0_;
    private long date_;
    private String title_ = "";
    private String description_ = "";
    private long count_;
    private float percentage_;
    private double amount_;

    public final boolean hasAmount() {
        return (this.bitField0_ & 32) != 0;
    }

    public final double getAmount() {
        return this.amount_;
    }

    public final void setDate(long value) {
        this.bitField0_ |= 1;
        this.date_ = value;
    }

    public final void setTitle(String value) {
        // getClass() throws NullPointerException on a null title before the bit or the field is
        // touched, so a failed call leaves the message unchanged.
        value.getClass();
        this.bitField0_ |= 2;
        this.title_ = value;
    }

    public final void setDescription(String value) {
        this.bitField0_ |= 4;
        this.description_ = value;
    }

    public final void clearDescription() {
        this.bitField0_ &= ~4;
        // Copies the shared default instance's description rather than a literal, so a cleared
        // field reads the same as one that was never set.
        this.description_ = DEFAULT_INSTANCE.description_;
    }

    public final void setCount(long value) {
        this.bitField0_ |= 8;
        this.count_ = value;
    }

    public final void clearCount() {
        this.bitField0_ &= ~8;
        this.count_ = 0L;
    }

    public final void setAmount(double value) {
        this.bitField0_ |= 32;
        this.amount_ = value;
    }

    public final void clearAmount() {
        this.bitField0_ &= ~32;
        this.amount_ = 0.0;
    }

    // Answers the base class's requests by operation code (1-based).
    @Override
    public final Object dynamicMethod(int id) {
        // Codes arrive 1-based, so code 1 becomes case 0 and code 7 becomes case 6; code 2 and any
        // code outside 1 to 7 fall through to default.
        id -= 1;
        MessageParser3 parser3;
        switch (id) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ""};
                AmountMessage defaultInstance = DEFAULT_INSTANCE;
                return new FieldInfo(defaultInstance, "", objects);
            case 3:
                return new AmountMessage();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read skips the lock once a parser exists; the second read under the
                // class lock keeps two racing threads from each building one.
                parser3 = PARSER;
                if (parser3 == null) {
                    synchronized (AmountMessage.class) {
                        parser3 = PARSER;
                        if (parser3 == null) {
                            parser3 = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser3;
                        }
                    }
                }
                return parser3;
            default:
                // Throwing null raises a NullPointerException.
                throw null;
        }
    }

    private static final AmountMessage DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE is assigned before registration, so anything the registration reaches
        // through the static field already sees the instance.
        AmountMessage amountMessage = new AmountMessage();
        DEFAULT_INSTANCE = amountMessage;
        registerDefaultInstance(AmountMessage.class, amountMessage);
    }

    public static LiteWrapper newBuilder() {
        return (LiteWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile MessageParser3 PARSER;

    public final boolean hasDate() {
        return (bitField0_ & 1) != 0;
    }

    public final long getDate() {
        return this.date_;
    }

    public final String getTitle() {
        return title_;
    }

    public final boolean hasDescription() {
        return (bitField0_ & 4) != 0;
    }

    public final String getDescription() {
        return description_;
    }

    public final boolean hasCount() {
        return (bitField0_ & 8) != 0;
    }

    public final long getCount() {
        return count_;
    }

    /**
     * Weight presence is bit 16, and its value is kept in percentage_.
     */
    public final boolean hasWeight() {
        return (bitField0_ & 16) != 0;
    }

    public final float getWeight() {
        return percentage_;
    }

}
