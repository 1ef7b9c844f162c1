/*
 * A message class with one String field, value, defaulting to "". It registers its default
 * instance in the static initializer. dynamicMethod converts the kind through ActionNames.toIndex:
 * 0 gives the byte 1, 2 field info, 3 a new instance, 4 an ImmutableWrapper around the default, 5
 * the default, and 6 a shared parser created on first use. Index 1 and unknown indexes throw.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessageLite {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private static volatile Marker2 parser;
    private int bitField;
    private String value = "";

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageLite.class, protoMessageLite);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite message) {
        int index = ActionNames.toIndex(method);
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (index == 3) {
            return new ProtoMessageLite();
        }
        if (index == 4) {
            return new ImmutableWrapper(DEFAULT_INSTANCE);
        }
        if (index == 5) {
            return DEFAULT_INSTANCE;
        }
        if (index != 6) {
            throw null;
        }
        // The volatile read outside the lock serves later calls without locking, and the recheck
        // inside it ensures only one DefaultRegistrations is stored.
        Marker2 currentParser = parser;
        if (currentParser == null) {
            synchronized (ProtoMessageLite.class) {
                currentParser = parser;
                if (currentParser == null) {
                    currentParser = new DefaultRegistrations();
                    parser = currentParser;
                }
            }
        }
        return currentParser;
    }
}
