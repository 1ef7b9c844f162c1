/*
 * Protobuf-lite message with a retry flag, a backoff flag and three delays defaulting to 100, 300
 * and 1000. The static block registers one shared default instance. dynamicMethod answers the
 * runtime per operation with initialization status, schema info, a new instance, a wrapper around
 * the default, the default itself or a lazily created parser.
 */
package unnamed;

public final class RetryConfig extends GeneratedMessageLite {

    public static final int FIELD_NUMBER;
    private static volatile MessageParser PARSER;
    private static final RetryConfig DEFAULT_INSTANCE;
    private int bitField;
    private boolean retryEnabled;
    private boolean backoffEnabled;
    private long minDelay = 100;
    private long midDelay = 300;
    private long maxDelay = 1000;

    static {
        FIELD_NUMBER = 0;
        RetryConfig instance = new RetryConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(RetryConfig.class, instance);
    }

    @Override
    public final Object dynamicMethod(int op, GeneratedMessageLite arg) {
        switch (ActionNames.ordinalOf(op)) {
            // Reports the message as initialized without checking any field.
            case 0: return (byte) 1;
            case 2: {
                return new FieldInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", "", ""});
            }
            case 3: return new RetryConfig();
            case 4: return new ImmutableWrapper(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            // Double-checked locking on the volatile PARSER means concurrent callers create at
            // most one parser.
            case 6: {
                MessageParser parser = RetryConfig.PARSER;
                if (parser == null) {
                    synchronized (RetryConfig.class) {
                        parser = RetryConfig.PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            RetryConfig.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Ordinal 1 and any other unlisted value end here and throw a NullPointerException.
            default:
                throw null;
        }
    }
}
