/*
 * Message object holding a status, a session id and one payload slot that carries either a
 * ClearcutSettings or a SettingsMessage9. Static setters write straight into a given instance,
 * flagging the scalar fields in bitField and recording in payloadCase which payload is held.
 * dynamicMethod answers numbered requests for schema data, new instances, builders and the default
 * instance registered when the class loads.
 */
package unnamed;

public final class CallPayloadMessage extends MessageLite2 {
    private static final CallPayloadMessage DEFAULT_INSTANCE = new CallPayloadMessage();
    /**
     * Bit 0x1 marks status as set, bit 0x2 marks the session id as set.
     */
    private int bitField;
    private int status;
    private int sessionId;
    private Object payload;
    /**
     * 0 means no payload, 3 a SettingsMessage9 and 4 a ClearcutSettings; both share the payload
     * field, so setting either replaces the other.
     */
    private int payloadCase = 0;

    static {
        MessageLite2.registerDefaultInstance(CallPayloadMessage.class, DEFAULT_INSTANCE);
    }

    public static void setSessionId(CallPayloadMessage payload, PurchaseActionConstants action) {
        payload.sessionId = action.value;
        payload.bitField |= 0x00000002;
    }

    public static void setPayloadConfig(CallPayloadMessage payload, ClearcutSettings config) {
        payload.payload = config;
        payload.payloadCase = 4;
    }

    public static void setPayloadCall(CallPayloadMessage payload, SettingsMessage9 call) {
        payload.payload = call;
        payload.payloadCase = 3;
    }

    public static void setStatus(CallPayloadMessage payload, int status) {
        // Stored one lower than given: setStatus(p, 3) keeps 2 and sets bit 0x1.
        payload.status = status - 1;
        payload.bitField |= 0x00000001;
    }

    public ClearcutSettings getConfig() {
        // A SettingsMessage9 payload or no payload at all yields the default settings instead.
        if (this.payloadCase == 4) {
            return (ClearcutSettings) this.payload;
        }

        return ClearcutSettings.getDefaultInstance();
    }

    @Override
    public Object dynamicMethod(int o) {
        switch (o - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = new Object[]{
                        "", "", "", "",
                        EnumVerifiers.statusVerifier, ProtoOptionsMessage.class,
                        SettingsMessage9.class, ClearcutSettings.class,
                        "", EnumVerifiers.sessionIdVerifier
                };

                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new CallPayloadMessage();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }

        throw null;
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
