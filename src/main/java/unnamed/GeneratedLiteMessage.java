/*
 * A lite message with an int value and presence bits behind field number 1. The static block
 * registers one shared default instance. dynamicMethod maps each request code through
 * ActionNames.ordinal and answers with the matching object: a flag byte, message info, a new
 * instance, a wrapper, the default instance or a lazily created parser.
 */
package unnamed;

public final class GeneratedLiteMessage extends GeneratedMessageLite {

    public static final int FIELD_NUMBER = 1;

    private static volatile Marker2 parser;

    private static final GeneratedLiteMessage DEFAULT_INSTANCE = new GeneratedLiteMessage();

    private int presenceBits;

    private int value;

    static {
        GeneratedMessageLite.registerDefault(GeneratedLiteMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite message) {
        switch (ActionNames.ordinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                // Ordinal 1 and any unlisted ordinal end in throw null, which raises a
                // NullPointerException.
                throw null;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueVerifier.INSTANCE});
            case 3:
                return new GeneratedLiteMessage();
            case 4:
                return new ImmutableWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // This is double-checked locking. Because the field is volatile, the unlocked read
                // sees a fully built parser, and the lock keeps two threads from each creating
                // one.
                Marker2 result = parser;
                if (result == null) {
                    synchronized (GeneratedLiteMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultRegistrations();
                            parser = result;
                        }
                    }
                }
                return result;
            default:
                throw null;
        }
    }
}
