/*
 * Message class holding a score, optional device info, and mode and event-type values stored in
 * encoded form. Static setters write fields on a given instance, encoding mode and event type
 * through BundleUtils. Getters decode these values and fall back to defaults. dynamicMethod
 * supplies new instances, builders, the default instance and a lazily built parser.
 */
package unnamed;

public final class ClientInfo extends GeneratedMessageBase2 {
    private static volatile dyf PARSER;
    private static final ClientInfo DEFAULT_INSTANCE = new ClientInfo();

    /**
     * Bit 1 records that deviceInfo was set.
     */
    private int bitField;
    private DeviceInfo2 deviceInfo;
    private int eventType;
    private int mode;
    private int score;

    static {
        GeneratedMessageBase2.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
    }

    public static ClientInfoBuilder newBuilder() {
        return (ClientInfoBuilder) DEFAULT_INSTANCE.o();
    }

    public final boolean hasDeviceInfo() {
        return (this.bitField & 1) != 0;
    }

    public final int getScore() {
        return this.score;
    }

    public final DeviceInfo2 getDeviceInfo() {
        DeviceInfo2 deviceInfo2 = this.deviceInfo;
        return deviceInfo2 == null ? DeviceInfo2.getDefaultInstance() : deviceInfo2;
    }

    public final int getMode() {
        // A decoded 0 is reported as 7, so this getter never returns 0.
        int g = BundleUtils.decodeMode(this.mode);
        if (g == 0) {
            return 7;
        }
        return g;
    }

    public final int getEventType() {
        int i = this.eventType;
        if (i == 0) {
            return 1;
        }
        if (i != 1) {
            // Maps stored 0, 1, 2 and 3 to 1, 2, 3 and 4, and any other stored value to 5.
            // Example: a stored 2 yields 3.
            return i != 2 ? i != 3 ? 5 : 4 : 3;
        }
        return 2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new ClientInfo();
            case 2:
                return new ClientInfoBuilder(DEFAULT_INSTANCE);
            case 3:
                return new lyf(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER lets the unlocked read see a fully
                // built parser, and the lock stops two threads from each creating one.
                dyf messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ClientInfo.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new iwf();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static void setScore(ClientInfo clientInfo, int i) {
        clientInfo.score = i;
    }

    public static void setDeviceInfo(ClientInfo clientInfo, DeviceInfo2 deviceInfo2) {
        clientInfo.deviceInfo = deviceInfo2;
        // Only this setter sets the presence bit that hasDeviceInfo reads.
        clientInfo.bitField |= 1;
    }

    public static void setMode(ClientInfo clientInfo, int i) {
        clientInfo.mode = BundleUtils.encodeMode(i);
    }

    public static void setEventType(ClientInfo clientInfo, int i) {
        clientInfo.eventType = BundleUtils.encodeEventType(i);
    }
}
