/*
 * Protobuf-lite message holding a limit, an offset and optional DigestParams settings. A static
 * default instance, registered at class load, is the prototype for builders, parsing and
 * getDefaultInstance, and dynamicMethod serves the generated-message operations by index. Bit 0 of
 * bitField records whether settings has been set.
 */
package unnamed;

public final class PageQuery extends GeneratedMessageLite {
    private static final PageQuery DEFAULT_INSTANCE;
    // 定义一个私有的整型变量，用于存储位字段
    private int bitField;
    private int limit;
    private int offset;
    private DigestParams settings;

    private static volatile Marker2 PARSER;

    static {
        DEFAULT_INSTANCE = new PageQuery();

        // Registering under PageQuery.class ties this default instance to the type for the base
        // class's lookups.
        GeneratedMessageLite.registerDefaultInstance(PageQuery.class, DEFAULT_INSTANCE);
    }

    public static void setLimit(PageQuery instance, int limit) {
        instance.limit = limit;
    }

    // 定义一个公共的静态方法setSettings，用于设置该实例的settings字段
    public static void setSettings(PageQuery instance, DigestParams settings) {
        // 设置该实例的settings字段为传入的settings参数
        instance.settings = settings;
        // Setting bit 0 marks settings as present; setLimit has no such bit.
        instance.bitField |= 1;
    }

    // 定义一个公共的静态方法newBuilder，用于创建一个新的MessageBuilder3对象
    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    // 定义一个公共的静态方法getDefaultInstance，用于获取默认实例
    public static PageQuery getDefaultInstance() {
        // 返回DEFAULT_INSTANCE变量，即默认实例
        return DEFAULT_INSTANCE;
    }

    public static PageQuery parseFrom(
            ByteString3 inputStream, LazyInstance extensionRegistry) throws InvalidProtocolException {
        // Parses with the default instance as the prototype, and malformed input raises
        // InvalidProtocolException.
        return (PageQuery) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    // 这个方法的作用是：当settings为空时，返回默认的DigestParams类型的实例，否则返回settings
    public final DigestParams getSettings() {
        // 当settings为空时，返回默认的DigestParams类型的实例，否则返回settings
        return settings == null ? DigestParams.getDefaultInstance() : settings;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
        // Index 0 returns byte 1, 2 the message info, 3 a new empty message, 4 a builder, 5 the
        // default instance and 6 the shared parser.
        int index = ActionNames.methodIndex(method);
        switch (index) {
            case 0:
                return (byte) 1;
            case 2:
                final Object[] objects= new Object[] {"", "", "", ""};
                PageQuery DEFAULT_INSTANCE = PageQuery.DEFAULT_INSTANCE;
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new PageQuery();
            case 4:
                return new MessageBuilder3(PageQuery.DEFAULT_INSTANCE);
            case 5:
                return PageQuery.DEFAULT_INSTANCE;
            case 6:
                // Index 6 leaves the switch to fetch or lazily create the parser below.
                break;
            default:
                // Any other index throws a NullPointerException through throw null.
                throw null;
        }

        // Double-checked locking on the volatile PARSER creates at most one parser, even when
        // calls run at the same time.
        Marker2 parser = PageQuery.PARSER;
        // 检查 PARSER 是否已经被初始化
        if (parser == null) {
            // 同步锁，防止多线程环境下的数据不一致
            synchronized (PageQuery.class) {
                // 再次检查 PARSER 是否已经被初始化
                parser = PageQuery.PARSER;
                if (parser == null) {
                    // 创建一个新的 DefaultRegistrations 实例
                    parser = new DefaultRegistrations();
                    // 将 PARSER 设置为新创建的 DefaultRegistrations 实例
                    PageQuery.PARSER = parser;
                }
            }
        }
        return parser;
    }


    public final int getLimit() {
        return limit;
    }

    public final int getOffset() {
        return offset;
    }
}
