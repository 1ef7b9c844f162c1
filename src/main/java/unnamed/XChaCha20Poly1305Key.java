/*
 * Key message with integer version and key-length fields, built on the generated-message pattern.
 * A single default instance is created at class load and registered with the base class. Parsing,
 * builders and the parser all start from that instance, and dynamicMethod is the one dispatch
 * point that hands them out.
 */
package unnamed;

public final class XChaCha20Poly1305Key extends GeneratedMessageBase2 {
    private int version_;
    private int keyLength_;
    private static volatile MessageParser parser;
    private static final XChaCha20Poly1305Key DEFAULT_INSTANCE;

    public static XChaCha20Poly1305Key parseFrom(ByteString3 codecSource, ExtensionRegistry recipientTypes) throws InvalidProtocolException {
        return (XChaCha20Poly1305Key) GeneratedMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, codecSource, recipientTypes);
    }

    public int getVersion() {
        return this.version_;
    }

    public static void setVersion(XChaCha20Poly1305Key key, int version) {
        key.version_ = version;
    }

    public static ChainedWrapper newBuilder() {
        return (ChainedWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public int getKeyLength() {
        return this.keyLength_;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method number is translated through a lookup table before the switch, so the cases
        // follow that table's order rather than the raw number.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new XChaCha20Poly1305Key();
            case 2:
                return new ChainedWrapper(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile field is read outside the lock and again
                // inside it, so concurrent first calls create only one parser.
                MessageParser result = parser;
                if (result == null) {
                    synchronized(XChaCha20Poly1305Key.class) {
                        result = parser;
                        if (result == null) {
                            result = (parser = new DefaultMessageParser());
                        }
                    }
                }

                return result;
            case 6:
                return (byte)1;
            default:
                throw null;
        }
    }

    static {
        // Runs at class load, so DEFAULT_INSTANCE is set before parseFrom or newBuilder can use
        // it.
        XChaCha20Poly1305Key instance = new XChaCha20Poly1305Key();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase2.registerDefaultInstance(XChaCha20Poly1305Key.class, instance);
    }
}
