/*
 * Lite protocol-buffer-style message that holds four byte-string fields, each starting as
 * ByteString3.EMPTY. The static setters store a value and record its presence as a bit in zzc, and
 * the getters return the stored value whether or not it was set. parseFrom parses against the
 * shared default instance, which the static block registers when the class loads. dynamicMethod
 * maps each operation ordinal to an object for GeneratedMessageLite: the default instance, a new
 * instance, a builder, field info or the parser.
 */
package unnamed;

public final class QuadBytesMessage extends GeneratedMessageLite {
    private static final QuadBytesMessage defaultInstance = new QuadBytesMessage();
    private static volatile MessageParser parser;
    
    /**
     * Presence bits for parts one to four are 1, 2, 4 and 8, so setting parts one and three leaves
     * zzc at 5.
     */
    private int zzc;
    private ByteString3 zzd;
    private ByteString3 zze;
    private ByteString3 zzf;
    private ByteString3 zzg;

    public QuadBytesMessage() {
        this.zzd = ByteString3.EMPTY;
        this.zze = ByteString3.EMPTY;
        this.zzf = ByteString3.EMPTY;
        this.zzg = ByteString3.EMPTY;
    }

    public static void setPartOne(QuadBytesMessage message, ByteString3 value) {
        message.zzc |= 1;
        message.zzd = value;
    }

    public static void setPartTwo(QuadBytesMessage message, ByteString3 value) {
        message.zzc |= 2;
        message.zze = value;
    }

    public static void setPartThree(QuadBytesMessage message, ByteString3 value) {
        message.zzc |= 4;
        message.zzf = value;
    }

    public static void setPartFour(QuadBytesMessage message, ByteString3 value) {
        message.zzc |= 8;
        message.zzg = value;
    }

    public final ByteString3 getPartOne() {
        return this.zzd;
    }

    public final ByteString3 getPartTwo() {
        return this.zze;
    }

    public final ByteString3 getPartThree() {
        return this.zzf;
    }

    public final ByteString3 getPartFour() {
        return this.zzg;
    }

    public static QuadBytesMessage parseFrom(byte[] data, ExtensionRegistry registry) throws InvalidProtocolException {
        // The default instance acts as the template, and the whole array is parsed; the result is
        // checked for initialization before the cast.
        GeneratedMessageLite message = GeneratedMessageLite.parseFrom(defaultInstance, data, data.length, registry);
        GeneratedMessageLite.checkMessageInitialized(message);
        return (QuadBytesMessage) message;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessageLite field) {
    	// An ordinal with no case reaches default, where throw null raises a NullPointerException.
    	switch (ActionNames.ordinal(operation)) {
        case 0:
            return (byte) 1;
        case 5:
            // shared default instance
            return defaultInstance;
        case 3:
            return new QuadBytesMessage();
        case 2:
            return new FieldInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
        case 4:
            return new MessageBuilder3(defaultInstance);
        case 6:
            // created lazily, once per class
            if (parser == null) {
                // Double-checked locking on the volatile field means concurrent first calls still
                // create only one parser.
                synchronized (QuadBytesMessage.class) {
                    if (parser == null) {
                        parser = new DefaultMessageParser();
                    }
                }
            }
            return parser;
        default:
            throw null;
    }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(QuadBytesMessage.class, defaultInstance);
    }
}
