/*
 * Protobuf-lite message holding a Tink KeyTemplate plus a string label. Construction, builders and
 * parsing all go through dynamicMethod, which GeneratedMessageLite calls with an operation code.
 * The static setters write fields directly. The settings setter also records presence in bitField.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyTemplate;

public final class ProtoConfig4 extends GeneratedMessageLite {
    private static final ProtoConfig4 DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked lazy creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser PARSER;
    /**
     * Bit 1 is set once settings has been assigned, marking the field as present.
     */
    private int bitField;
    private KeyTemplate settings;
    private String label_ = "";

    static {
        ProtoConfig4 defaultInstance = new ProtoConfig4();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig4.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int what, GeneratedMessageLite instance) {
        // The raw code is mapped to an operation kind, and each kind returns a different object.
        // Kind 0 returns 1, 2 returns field info, 3 a new empty message, 4 a builder, 5 the
        // default instance and 6 the parser.
        int kind = ActionNames.methodKind(what);
        if (kind != 0) {
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind != 5) {
                            if (kind != 6) {
                                // Throwing null raises a NullPointerException, so any unhandled
                                // kind fails at once.
                                throw null;
                            }
                            MessageParser parser2 = PARSER;
                            if (parser2 == null) {
                                // Checked again under the class lock so two threads racing past
                                // the first check create only one parser.
                                synchronized (ProtoConfig4.class) {
                                    parser2 = PARSER;
                                    if (parser2 == null) {
                                        parser2 = new DefaultMessageParser();
                                        PARSER = parser2;
                                    }
                                }
                            }
                            return parser2;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProxyWrapper2(DEFAULT_INSTANCE);
                }
                return new ProtoConfig4();
            } else {
                Object[] objects = {"", "", ""};
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
        } else {
            return (byte) 1;
        }
    }

    /**
     * An unset field reads as KeyTemplate's default instance rather than null.
     */
    public final KeyTemplate getSettings() {
        KeyTemplate settings;
        settings = this.settings;
        if (settings == null) {
            KeyTemplate defaultSettings;
            defaultSettings = KeyTemplate.getDefaultInstance();
            return defaultSettings;
        } else {
            return settings;
        }
    }

    public static void setSettings(ProtoConfig4 message, KeyTemplate value) {
        // Calling getClass on the argument throws a NullPointerException for null before any field
        // changes.
        value.getClass();
        message.settings = value;
        message.bitField |= 1;
    }

    public static void setLabel(ProtoConfig4 message, String value) {
        value.getClass();
        // Unlike setSettings, this leaves bitField unchanged.
        message.label_ = value;
    }

    public static ProxyWrapper2 newBuilder() {
        // The builder comes from the shared default instance, and the cast relies on this
        // message's builder kind returning a ProxyWrapper2.
        return (ProxyWrapper2) ProtoConfig4.DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig4 getDefaultInstance() {
        return ProtoConfig4.DEFAULT_INSTANCE;
    }

    public static ProtoConfig4 parseFrom(ByteString3 input, ExtensionRegistry registry) throws InvalidProtocolException {
        return (ProtoConfig4) GeneratedMessageLite.parseFrom(ProtoConfig4.DEFAULT_INSTANCE, input, registry);
    }

    public final String getLabel() {
        return this.label_;
    }
}
