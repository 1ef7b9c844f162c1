/*
 * A protobuf-style message holding four int codes, a nested MessageType, an item list and a
 * timestamp. Creation, schema and default lookup are answered by dynamicMethod for the base class.
 * One shared default instance is built and registered when the class loads.
 */
package unnamed;

public final class StatsProto extends GeneratedMessageBase {
    private static final StatsProto DEFAULT_INSTANCE;
    private int bitField0;
    private int firstCode;
    private int secondCode;
    private int thirdCode;
    private int fourthCode;
    private MessageType details;
    private ModifiableList items;
    private long timestamp;

    static {
        StatsProto instance = new StatsProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(StatsProto.class, instance);
    }

    public StatsProto() {
        // The list field starts as the shared empty list, so it is never null at construction.
        this.items = GrowableList.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageBase generatedMessageBase) {
        // Method codes are 1-based, so the switch works on method minus one. For example, code 4
        // lands in case 3 and returns a fresh instance.
        switch(method - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", ValueVerifier.INSTANCE, "", "", MessageType.class};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new StatsProto();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
