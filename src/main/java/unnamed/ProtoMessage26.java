/*
 * A message type with three int fields. A shared default instance is built and registered with the
 * base class when the class loads, and dynamicMethod returns objects chosen by i.
 */
package unnamed;

public final class ProtoMessage26 extends GeneratedMessageBase {
    private static final ProtoMessage26 DEFAULT_INSTANCE;
    private int bits;
    private int number;
    private int status;

    static {
        ProtoMessage26 defaultInstance = new ProtoMessage26();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage26.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageBase other) {
        // Cases are on i minus one: i of 1 gives the byte 1, 4 a new instance, 6 the shared
        // default, and 2 or unknown values give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE, ""});
            case 3:
                return new ProtoMessage26();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
