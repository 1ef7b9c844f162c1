/*
 * Protobuf-lite message with an int flags field, which starts at 0, and a ByteString3 detail
 * field, which starts empty. A single default instance is created and registered when the class
 * loads, and newBuilder, parseFrom and parser all work through it. dynamicMethod answers the
 * runtime's numbered requests by returning the initialized flag, field info, a new instance, a
 * builder, the default instance or a shared parser.
 */
package unnamed;

public final class SettingsMessage8 extends GeneratedMessageLite
{
    /**
     * Shared prototype; it is assigned only in the static block and is never replaced.
     */
    private static final SettingsMessage8 DEFAULT_INSTANCE;
    private int flags_;
    private ByteString3 detail_;
    /**
     * Created lazily in dynamicMethod; volatile so that a parser published by one thread is seen
     * fully by others.
     */
    private static volatile MessageParser PARSER;
    
    public SettingsMessage8() {
        this.detail_ = ByteString3.EMPTY;
    }
    
    public final int getFlags() {
        return this.flags_;
    }
    
    public final ByteString3 getDetail() {
        return this.detail_;
    }
    
    public static WrappedRequest newBuilder() {
        return (WrappedRequest)SettingsMessage8.DEFAULT_INSTANCE.createBuilder();
    }
    
    /**
     * Parses against the default instance as the prototype and casts the result back to this type.
     */
    public static SettingsMessage8 parseFrom(final ByteString3 bytes, final ExtensionRegistry registry) throws InvalidProtocolException {
        return (SettingsMessage8) GeneratedMessageLite.parseFrom(SettingsMessage8.DEFAULT_INSTANCE, bytes, registry);
    }
    
    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessageLite message) {
        // The request number is first mapped to an ordinal; ordinal 1 and any ordinal not listed
        // reach the default branch, where throw null raises a NullPointerException.
        switch (ActionNames.toOrdinal(n)) {
            default: {
                throw null;
            }
            case 0: {
                // Ordinal 0 always answers with byte 1.
                return (byte)1;
            }
            case 2: {
                return new FieldInfo(SettingsMessage8.DEFAULT_INSTANCE, "", new Object[] { "", "" });
            }
            case 3: {
                return new SettingsMessage8();
            }
            case 4: {
                return new WrappedRequest(SettingsMessage8.DEFAULT_INSTANCE);
            }
            case 5: {
                return SettingsMessage8.DEFAULT_INSTANCE;
            }
            case 6: {
                // PARSER is read once without the lock and again under the class lock, so
                // concurrent first calls create only one DefaultMessageParser.
                MessageParser parser = SettingsMessage8.PARSER;
                if (parser == null) {
                    synchronized(SettingsMessage8.class) {
                        parser = SettingsMessage8.PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            SettingsMessage8.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
    
    public static MessageParser parser() {
        return SettingsMessage8.DEFAULT_INSTANCE.getMessageParser();
    }
    
    /**
     * Replaces the detail field of the given message in place.
     */
    public static void setDetail(final SettingsMessage8 settingsMessage8, final ByteString3 detail_) {
        settingsMessage8.detail_ = detail_;
    }
    
    static {
        // Runs when the class loads, before newBuilder, parseFrom or parser can reach
        // DEFAULT_INSTANCE.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage8.class, DEFAULT_INSTANCE = new SettingsMessage8());
    }
}
