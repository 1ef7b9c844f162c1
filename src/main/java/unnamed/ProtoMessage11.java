/*
 * Message class that registers one default instance with its base class when the class loads and
 * answers the base class's requests through dynamicMethod.
 */
package unnamed;

public final class ProtoMessage11 extends GeneratedMessageBase3 {

    private static final ProtoMessage11 DEFAULT_INSTANCE;
    private int flags_ = 0;
    private ModifiableList items_ = GrowableList.EMPTY;
    private String searchId_ = "";
    private int totalItems_ = 0;

    static {
        ProtoMessage11 defaultInstance = new ProtoMessage11();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase3.registerDefaultInstance(ProtoMessage11.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one. So 1 returns the byte 1, 3 returns field info, 4
        // returns a new instance, 5 returns a wrapper around the default instance, and 6 returns
        // the default instance. Any other value, including 2, throws a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessage11();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
