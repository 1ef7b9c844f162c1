package unnamed;

public final class QuadBytesMessage extends GeneratedMessageLite {
    private static final QuadBytesMessage defaultInstance = new QuadBytesMessage();
    private static volatile jbj parser;
    
    private int zzc;
    private a9j zzd;
    private a9j zze;
    private a9j zzf;
    private a9j zzg;

    public QuadBytesMessage() {
        this.zzd = a9j.b;
        this.zze = a9j.b;
        this.zzf = a9j.b;
        this.zzg = a9j.b;
    }

    public static void setPartOne(QuadBytesMessage message, y8j value) {
        message.zzc |= 1;
        message.zzd = value;
    }

    public static void setPartTwo(QuadBytesMessage message, y8j value) {
        message.zzc |= 2;
        message.zze = value;
    }

    public static void setPartThree(QuadBytesMessage message, y8j value) {
        message.zzc |= 4;
        message.zzf = value;
    }

    public static void setPartFour(QuadBytesMessage message, y8j value) {
        message.zzc |= 8;
        message.zzg = value;
    }

    public final a9j getPartOne() {
        return this.zzd;
    }

    public final a9j getPartTwo() {
        return this.zze;
    }

    public final a9j getPartThree() {
        return this.zzf;
    }

    public final a9j getPartFour() {
        return this.zzg;
    }

    public static QuadBytesMessage parseFrom(byte[] data, q9j registry) throws oaj {
        GeneratedMessageLite message = GeneratedMessageLite.t(defaultInstance, data, data.length, registry);
        GeneratedMessageLite.s(message);
        return (QuadBytesMessage) message;
    }

    public static ListenerForwarder newBuilder() {
        return (ListenerForwarder) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessageLite field) {
    	switch (EnumOrdinals.ordinal(operation)) {
        case 0:
            return (byte) 1;
        case 5:
            // shared default instance
            return defaultInstance;
        case 3:
            return new QuadBytesMessage();
        case 2:
            return new nbj(defaultInstance, "", new Object[]{"", "", "", "", ""});
        case 4:
            return new ListenerForwarder(defaultInstance);
        case 6:
            // created lazily, once per class
            if (parser == null) {
                synchronized (QuadBytesMessage.class) {
                    if (parser == null) {
                        parser = new w9j();
                    }
                }
            }
            return parser;
        default:
            throw null;
    }
    }

    static {
        GeneratedMessageLite.j(QuadBytesMessage.class, defaultInstance);
    }
}
