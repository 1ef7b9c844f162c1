/*
 * Message type with two string fields. Its dynamicMethod answers the base class's requests by
 * operation number. A shared default instance is built and registered with GeneratedMessageBase2
 * when the class loads, and newBuilder starts from it.
 */
package unnamed;

public final class ConfigMessage12 extends GeneratedMessageBase2 {
    private static final ConfigMessage12 DEFAULT_INSTANCE;

    /**
     * Presence bits: 1 marks title set, 2 marks subtitle set.
     */
    private int bitField0;

    private String title;

    private String subtitle;

    public ConfigMessage12() {
        subtitle = "";
        title = "";
    }

    public static ChainedWrapper2 newBuilder() {
        return (ChainedWrapper2) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ConfigMessage12 defaultInstance = new ConfigMessage12();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase2.register(ConfigMessage12.class, defaultInstance);
    }

    public static void setTitle(ConfigMessage12 obj, String value) {
        // Throws NullPointerException on a null value before any state changes.
        value.getClass();
        obj.bitField0 = obj.bitField0 | 1;
        obj.title = value;
    }

    public static void setSubtitle(ConfigMessage12 obj, String value) {
        value.getClass();
        obj.bitField0 = obj.bitField0 | 2;
        obj.subtitle = value;
    }

    @Override
    public final Object dynamicMethod(int op) {
        // Cases are op minus 1: op 1 returns 1, op 3 the field table, op 4 a new message, op 5 a
        // builder, op 6 the default instance, and op 2 or any other value returns null.
        return switch (op - 1) {
            case 0 -> (byte) 1;
            case 2 -> {
                Object[] objects = new Object[3];
                objects[0] = "";

                objects[1] = "";

                objects[2] = "";

                yield new FieldInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            }
            case 3 -> new ConfigMessage12();
            case 4 -> new ChainedWrapper2(DEFAULT_INSTANCE);
            case 5 -> DEFAULT_INSTANCE;
            default -> null;
        };
    }
}
