package unnamed;

public final class SettingsMessage5 extends GeneratedMessageLite {

    private TailList unknownFields;
    private int bitField;
    private ByteString name;
    private int version;
    private ByteString value;
    private ByteString extra;
    private SettingsStatus status;

    private byte memoizedIsInitialized;

    public SettingsMessage5() {

        memoizedIsInitialized = 2;

        unknownFields = EmptyList2.EMPTY_LIST;

        name = ByteString.EMPTY;

        value = ByteString.EMPTY;

        extra = ByteString.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int mode, GeneratedMessageLite arg) {
        switch (ActionNames.resolveKind(mode)) {
            case 0:
                return memoizedIsInitialized;
            case 1:
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 3:
                return new SettingsMessage5();
            default:
                throw null;
            case 2:
                return new RawMessageInfo3(
                        DEFAULT_INSTANCE,
                        //@formatter:off
                        "",
                        new Object[] { "", "", "", ExtraValue.class, "", "", "", "" }
                        //@formatter:on
                );
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 6:
                Marker2 current = parser;
                if (current == null) {
                    synchronized (SettingsMessage5.class) {
                        current = parser;
                        if (current == null) {
                            parser = current = new DefaultRegistrations();
                        }
                    }
                }
                return current;
        }
    }

    private static final SettingsMessage5 DEFAULT_INSTANCE = new SettingsMessage5();
    private static volatile Marker2 parser;

    static {
        registerDefaultInstance(SettingsMessage5.class, DEFAULT_INSTANCE);
    }
}
