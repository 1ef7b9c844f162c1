/*
 * A GeneratedMessageLite subclass with four int fields whose presence is tracked as bits in
 * bitField0: type 1, width 2, height 4 and depth 8. Each static setter sets its bit before storing
 * the value. The default instance is created and registered when the class loads, and both
 * newBuilder and dynamicMethod build on it.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageLite {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    public static void setType(SettingsMessage2 query, int qualifiedType) {
        query.bitField0 |= 1;
        // The stored type is one less than the argument, so passing 3 stores 2.
        query.type = qualifiedType - 1;
    }

    public static void setWidth(SettingsMessage2 query, int thewidth) {
        query.bitField0 |= 2;
        query.width = thewidth;
    }

    public static void setHeight(SettingsMessage2 query, int theheight) {
        query.bitField0 |= 4;
        query.height = theheight;
    }

    public static void setDepth(SettingsMessage2 query, int thedepth) {
        query.bitField0 |= 8;
        query.depth = thedepth;
    }

    private int bitField0;
    private int type;
    private int depth;
    private int height;
    private int width;

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Dispatches on method minus one. Method 1 returns byte 1, 3 returns the field info, 4 a
        // new empty message, 5 a new builder and 6 the default instance. Method 2 and any unlisted
        // value return null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);

            case 2:
                Object[] object1 = new Object[6];
                object1[0] = "";
                object1[1] = "";
                object1[2] = ValueVerifier.INSTANCE;
                object1[3] = "";
                object1[4] = "";
                object1[5] = "";

                return new FieldInfo(DEFAULT_INSTANCE, "", object1);
            case 4:
                MessageBuilder3 adb = new MessageBuilder3(DEFAULT_INSTANCE);
                return adb;

            case 3:
                SettingsMessage2 settingsMessage2 = new SettingsMessage2();
                return settingsMessage2;

            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    static {
        // Registering in the static block guarantees DEFAULT_INSTANCE exists before newBuilder or
        // dynamicMethod can read it.
        SettingsMessage2 message2 = new SettingsMessage2();
        DEFAULT_INSTANCE = message2;
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage2.class, message2);
    }
}
