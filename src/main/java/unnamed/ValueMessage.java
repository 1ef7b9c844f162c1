/*
 * Protocol-buffer style message holding a name and one value, which is a long, bool, double,
 * string or bytes. valueCase_ records which kind value_ holds. Each setter replaces both fields,
 * and each getter returns its type's default unless the case matches. The shared default instance
 * backs newBuilder and dynamicMethod.
 */
package unnamed;

public final class ValueMessage extends GeneratedMessage {
    private static final ValueMessage DEFAULT_INSTANCE;
    private static volatile MessageParser3 parser;
    /**
     * Bit 0 is set once setName runs, recording that a name was given.
     */
    private int bitField0_;
    /**
     * 0 means no value; 1 long, 2 bool, 3 double, 4 string and 5 bytes, matching the setters.
     */
    private int valueCase_ = 0;
    private Object value_;
    private String name_ = "";

    static {
        ValueMessage ruleSet = new ValueMessage();
        DEFAULT_INSTANCE = ruleSet;
        GeneratedMessage.registerDefaultInstance(ValueMessage.class, ruleSet);
    }

    public ValueMessage() {
    }

    public static TextSetter newBuilder() {
        return (TextSetter) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setBoolValue(boolean value) {
        this.valueCase_ = 2;
        // A new kind replaces the previous value: after setBoolValue(true) then setLongValue(7),
        // getBoolValue returns false and getLongValue returns 7.
        this.value_ = value;
    }

    public final void setBytesValue(ByteString3 value) {
        // getClass rejects null with a NullPointerException before any field changes.
        value.getClass();
        this.valueCase_ = 5;
        this.value_ = value;
    }

    public final void setDoubleValue(double value) {
        this.valueCase_ = 3;
        this.value_ = value;
    }

    public final void setLongValue(long value) {
        this.valueCase_ = 1;
        this.value_ = value;
    }

    public final void setStringValue(String value) {
        value.getClass();
        this.valueCase_ = 4;
        this.value_ = value;
    }

    public final boolean getBoolValue() {
        if (valueCase_ == 2) {
            return (Boolean) value_;
        }
        return false;
    }

    public final void setName(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.name_ = value;
    }

    public final int getValueCase() {
        int i = this.valueCase_;
        if (i == 0) {
            // An unset value (case 0) is reported as 6; cases 1 to 5 pass through, and any other
            // stored number gives 0.
            return 6;
        }
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Indices are shifted by one: i = 1 returns the marker byte 1, 3 the field metadata, 4 a
        // new instance, 5 a builder, 6 the default instance and 7 the lazily built parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ValueMessage();
            case 4:
                return new TextSetter(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser3 parserVar = parser;
                // Double-checked creation under the class lock stores at most one parser, built
                // from the default instance.
                if (parserVar == null) {
                    synchronized (ValueMessage.class) {
                        parserVar = parser;
                        if (parserVar == null) {
                            parserVar = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = parserVar;
                        }
                    }
                }
                return parserVar;
            default:
                throw null;
        }
    }

    public final String getName() {
        return name_;
    }

    public final long getLongValue() {
        if (valueCase_ == 1) {
            return (Long) value_;
        }
        return 0L;
    }

    public final double getDoubleValue() {
        if (valueCase_ == 3) {
            return (Double) value_;
        }
        return 0.0d;
    }

    public final String getStringValue() {
        if (valueCase_ == 4) {
            return (String) value_;
        }
        return "";
    }

    public final ByteString3 getBytesValue() {
        if (valueCase_ == 5) {
            return (ByteString3) value_;
        }
        return ByteString3.EMPTY;
    }
}
