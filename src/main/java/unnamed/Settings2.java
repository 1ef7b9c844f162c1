/*
 * Holds a count, label, kind and mode that static setters write directly into a given instance.
 * One default instance, created and registered in the static initializer, backs newBuilder and the
 * dynamicMethod dispatch, which also lazily creates one shared parser.
 */
package unnamed;

public final class Settings2 extends GeneratedMessage {
    private static final Settings2 DEFAULT_INSTANCE;
    /**
     * Volatile so a parser published under the lock is seen complete by threads that read it
     * without the lock.
     */
    private static volatile MessageParser3 parser;
    private int count;
    private String label = "";
    private int kind;
    private int mode;

    public static LiteWrapper newBuilder() {
        return (LiteWrapper)DEFAULT_INSTANCE.createBuilder();
    }

    public static void setCount(Settings2 message, int count) {
        message.count = count;
    }

    public static void setMode(Settings2 message, com.google.protobuf.Internal.EnumLite mode) {
        message.mode = mode.getNumber();
    }

    public static void setLabel(Settings2 message, String label) {
        // Calling getClass makes a null label throw NullPointerException before the field changes.
        label.getClass();
        message.label = label;
    }

    public static void setKind(Settings2 message, int kind) {
        // Kind 1 goes to Errors.fail; any other value is stored minus two, so 3 is stored as 1.
        if (kind != 1) {
            message.kind = kind - 2;
        } else {
            Errors.fail("Can't get the number of an unknown enum value.");
        }
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage argument) {
        Object result = null;
        // The ordinal mapped from method picks the result: 3 gives a fresh empty instance, 4 a
        // builder over the shared default.
        switch (ActionNames.ordinalOf(method)) {
            case 0:
                result = (byte)1;
                break;
            case 1:
            default:
                throw null;
            case 2:
                result = new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
                break;
            case 3:
                result = new Settings2();
                break;
            case 4:
                result = new LiteWrapper(DEFAULT_INSTANCE);
                break;
            case 5:
                result = DEFAULT_INSTANCE;
                break;
            case 6:
                // Lazily create the shared parser with double-checked locking
                MessageParser3 localParser = parser;
                if (localParser == null) {
                    synchronized (Settings2.class) {
                        // Re-read under the lock so a parser made by another thread in the
                        // meantime is reused, not replaced.
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new DefaultMessageParser();
                            parser = localParser;
                        }
                    }
                }
                result = localParser;
        }

        return result;
    }

    static {
        Settings2 defaultInstance = new Settings2();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs after DEFAULT_INSTANCE is assigned, so the registered object is the same shared
        // default.
        GeneratedMessage.register(Settings2.class, defaultInstance);
    }

}
