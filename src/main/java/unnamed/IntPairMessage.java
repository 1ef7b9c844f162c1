/*
 * Defines a message holding two int values, built around one shared DEFAULT_INSTANCE that the
 * static block creates and registers with GeneratedMessageBase2. Parsing and newBuilder both start
 * from that instance. dynamicMethod answers the base class's numbered requests, such as making a
 * new instance or builder, describing fields, or handing out the shared parser.
 */
package unnamed;

public final class IntPairMessage extends GeneratedMessageBase2 {
    private int firstValue;
    private int secondValue;

    public static IntPairMessage parseFrom(ByteString3 bytes, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        // Uses DEFAULT_INSTANCE as the prototype for the base parser; the cast holds only if the
        // base returns that prototype's type.
        return (IntPairMessage) GeneratedMessageBase2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static void setFirstValue(IntPairMessage instance, int value) {
        instance.firstValue = value;
    }

    public static ForwardingWrapper4 newBuilder() {
        return (ForwardingWrapper4) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are one-based: the code minus one indexes ordinalMap, and the entry found there
        // picks the case. Any other entry reaches default, where throw null raises a
        // NullPointerException.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new IntPairMessage();
            case 2:
                return new ForwardingWrapper4(DEFAULT_INSTANCE);
            case 3: {
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Lazily create the shared parser with double-checked locking
                MessageParser p = PARSER;
                if (p == null) {
                    synchronized (IntPairMessage.class) {
                        // Reading again under the lock reuses a parser that another thread created
                        // after the first check, so only one is stored. PARSER is volatile, so
                        // other threads see it fully built.
                        p = PARSER;
                        if (p == null) {
                            p = new DefaultMessageParser();
                            PARSER = p;
                        }
                    }
                }
                return p;
            }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getFirstValue() {
        return this.firstValue;
    }

    public final int getSecondValue() {
        return this.secondValue;
    }

    private static final IntPairMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    static {
        // Must run before newBuilder or parseFrom read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new IntPairMessage();
        GeneratedMessageBase2.registerDefaultInstance(IntPairMessage.class, DEFAULT_INSTANCE);
    }
}
