/*
 * Message type with six float fields and a bit field, served through dynamicMethod. One default
 * instance is built in the static block and registered with Message2. Depending on the operation,
 * dynamicMethod returns a new instance, a factory for the default, field info, the default itself,
 * or a parser that is created on first use.
 */
package unnamed;

public final class ProtoFloatMessage extends Message2 {
    /**
     * Shared default instance, set once in the static initializer.
     */
    private static final ProtoFloatMessage DEFAULT_INSTANCE;
    private float floatFieldD;
    private float floatFieldE;
    private float floatFieldF;
    private float floatFieldG;
    private float floatFieldH;
    private float floatFieldI;
    private int bitField0;
    /**
     * Volatile, so the double-checked creation in case 5 publishes a fully built parser to other
     * threads.
     */
    private static volatile Marker4 PARSER;

    // Dispatches on the requested message operation.
    @Override
    public final Object dynamicMethod(int i) {
        // Operation numbers start at 1, so the value is shifted down by one before it indexes the
        // ordinal map.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ProtoFloatMessage();
            case 2:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 3:
                Object[] fieldNames = {"", "", "", "", "", "", ""};
                ProtoFloatMessage protoFloatMessage = DEFAULT_INSTANCE;
                return new FieldInfo(protoFloatMessage, "", fieldNames);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the field is read once without the lock and checked
                // again under the class lock, so only one parser is ever stored.
                Marker4 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoFloatMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 answers with the value 1 as a byte.
                return (byte) 1;
            case 7:
                return null;
            default:
                // Operation numbers that map to no known case end here.
                CompatHelper.unsupported();
                return null;
        }
    }

    static {
        ProtoFloatMessage protoFloatMessage = new ProtoFloatMessage();
        DEFAULT_INSTANCE = protoFloatMessage;
        // Registering inside the static block makes the default available as soon as the class
        // loads.
        Message2.registerDefault(ProtoFloatMessage.class, protoFloatMessage);
    }
}
