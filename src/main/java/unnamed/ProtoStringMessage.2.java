package unnamed;

public final class ProtoStringMessage extends LiteMessage {

    private static final ProtoStringMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;

    static {
        DEFAULT_INSTANCE = new ProtoStringMessage();
        LiteMessage.registerDefault(ProtoStringMessage.class, DEFAULT_INSTANCE);
    }

    private int bitField_;
    private String value_ = "";

    @Override
    public Object dispatch(int flag, final LiteMessage other) {
        flag = ActionNames.ordinalOf(flag);
        switch (flag) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new ProtoStringMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser result = parser;
                if (result == null) {
                    synchronized (ProtoStringMessage.class) {
                        result = parser;
                        if (result == null) {
                            result = new DefaultMessageParser();
                            parser = result;
                        }
                    }
                }
                return result;
            default:
        }
        throw null;
    }
}
