/*
 * Holds a request message with an integer version and a nested RequestConfig, built on the
 * GeneratedMessageLite runtime. One default instance, created in the static block and registered
 * with the runtime, backs newBuilder, parser and parseFrom. The runtime asks for new instances,
 * builders, the default instance and the parser through dynamicMethod, keyed by the ordinal
 * ActionNames gives for an integer. Setting the config also sets bit 0 of bitField0_, which
 * records that the field holds a value.
 */
package unnamed;

public final class ApiRequest extends GeneratedMessageLite {
    private int bitField0_;
    private int version_;
    private RequestConfig config_;
    private static final ApiRequest DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static ApiRequestBuilder newBuilder() {
        return (ApiRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes straight into the given instance, so the caller passes the message to change. Bit 0
     * is set even when the config passed is null.
     */
    public static void setConfig(ApiRequest propertiesHost, RequestConfig propertiesConfig) {
        propertiesHost.config_ = propertiesConfig;
        propertiesHost.bitField0_ |= 1;
    }

    static {
        DEFAULT_INSTANCE = new ApiRequest();
        GeneratedMessageLite.registerDefaultInstance(ApiRequest.class, DEFAULT_INSTANCE);
    }

    public static ApiRequest parseFrom(ByteString3 inputs, ExtensionRegistry registry)
            throws InvalidProtocolException {
        return (ApiRequest) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, inputs, registry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getMessageParser();
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite type) {
        switch (ActionNames.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = { "", "", "" };
                ApiRequest defaultInstance = DEFAULT_INSTANCE;
                return new FieldInfo(defaultInstance, "", objArr);
            case 3:
                return new ApiRequest();
            case 4:
                return new ApiRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // The parser is made lazily with double-checked locking. PARSER is volatile, so a
            // thread that reads it as non-null sees a fully built parser. The second read under
            // the class lock stops two threads from each making one.
            case 6:
                MessageParser parser1 = PARSER;
                if (parser1 == null) {
                    synchronized (ApiRequest.class) {
                        parser1 = PARSER;
                        if (parser1 == null) {
                            parser1 = new DefaultMessageParser();
                            PARSER = parser1;
                        }
                    }
                }
                return parser1;
            // Ordinals not handled above, such as 1, end here, and throw null raises a
            // NullPointerException.
            default:
                throw null;
        }
    }

    public final int getVersion() {
        return this.version_;
    }

    /**
     * Never returns null. An unset config gives the RequestConfig default instance, so callers can
     * read fields without a null check.
     */
    public final RequestConfig getConfig() {
        RequestConfig propertiesConfig = this.config_;
        return propertiesConfig == null ? RequestConfig.getDefaultInstance() : propertiesConfig;
    }
}
