package unnamed;

public final class ProtoMessage extends d5g {
    public static final int DEFAULT_TAG = 0;
    private static volatile w6g PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private String text = "";
    private i5g values = y6g.e;

    static {
        d5g.l(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object d(int mode) {
        w6g w6gVar;
        switch (ProtoMethodMap.methodOrdinals[mode - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                return new e7g(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoValueMessage.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Parser is created lazily with double-checked locking.
                w6gVar = PARSER;
                if (w6gVar == null) {
                    synchronized (ProtoMessage.class) {
                        w6gVar = PARSER;
                        if (w6gVar == null) {
                            w6gVar = new c5g();
                            PARSER = w6gVar;
                        }
                    }
                }
                return w6gVar;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }
}
