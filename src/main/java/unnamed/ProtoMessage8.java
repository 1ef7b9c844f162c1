/*
 * Lite protobuf message with three int fields numbered 1 to 3. Each setter stores the value and
 * records that the field was set in bitField0, using bits 1, 2 and 4. dynamicMethod answers the
 * runtime's requests for schema info, new instances, builders, the default instance and a parser
 * that is created lazily.
 */
package unnamed;

public final class ProtoMessage8 extends GeneratedMessageLite {


    private static final ProtoMessage8 DEFAULT_INSTANCE = new ProtoMessage8();


    public static final int FIRST_FIELD_NUMBER = 1;
    public static final int SECOND_FIELD_NUMBER = 2;
    public static final int THIRD_FIELD_NUMBER = 3;
    private static volatile Marker2 PARSER;


    static {
        // Registering at class load lets the runtime look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage8.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    private int first;
    private int second;
    private int third;

    public static ImmutableWrapper newBuilder() {
        return (ImmutableWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Each ordinal selects one kind of request, and any ordinal not listed here throws.
        int ordinal = ActionNames.toOrdinal(method);
        if (ordinal == 0) {
            return (byte) 1;
        }
        String str = "";
        if (ordinal == 2) {
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", str});
        } else if (ordinal == 3) {
            return new ProtoMessage8();
        } else {
            if (ordinal == 4) {
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            }
            if (ordinal == 5) {
                return DEFAULT_INSTANCE;
            }
            if (ordinal != 6) {
                throw null;
            }
            // Double-checked locking on the volatile PARSER field creates the parser once, even
            // when several threads ask at the same time.
            Marker2 parser = PARSER;
            if (parser == null) {
                synchronized (ProtoMessage8.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultRegistrations();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
    }


    public final void setFirst(int first) {
        this.bitField0 |= 1;
        this.first = first;
    }

    public final void setSecond(int second) {
        this.bitField0 |= 2;
        this.second = second;
    }

    public final void setThird(int third) {
        this.bitField0 |= 4;
        this.third = third;
    }
}
