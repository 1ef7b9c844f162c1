/*
 * Protobuf-lite message with eight long fields that each default to -1, plus a bitmask recording
 * which ones were set. The static setters write a field and set its presence bit. dynamicMethod
 * answers the runtime's requests for the default instance, builders, new instances and a lazily
 * created parser. The class registers its default instance when it loads.
 */
package unnamed;

public final class StreamStatsMessage extends GeneratedMessageLite {
    private static volatile Marker2 parser;
    private static final StreamStatsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 for first time, 4 for start, 8 for retry count, 0x10 for latency and 0x20
     * for bytes sent; setting both start and latency gives 0x14.
     */
    private int zzc;

    /**
     * -1 is the value each field reads as before its setter runs.
     */
    private long zzd = -1;
    private long zze = -1;
    private long zzf = -1;
    private long zzg = -1;
    private long zzh = -1;
    private long zzi = -1;
    private long zzj = -1;
    private long zzk = -1;

    public static void setLatencyMs(StreamStatsMessage message, long latencyMs) {
        message.zzc |= 0x10;
        message.zzh = latencyMs;
    }

    public static MessageBuilder3 newBuilder() {
        return (MessageBuilder3) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setBytesSent(StreamStatsMessage message, long bytesSent) {
        message.zzc |= 0x20;
        message.zzi = bytesSent;
    }

    public static void setStartMs(StreamStatsMessage message, long startMs) {
        message.zzc |= 4;
        message.zzf = startMs;
    }

    public static void setFirstTimeMs(StreamStatsMessage message, long firstTimeMs) {
        message.zzc |= 1;
        message.zzd = firstTimeMs;
    }

    public static void setRetryCount(StreamStatsMessage message, long retryCount) {
        message.zzc |= 8;
        message.zzg = retryCount;
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessageLite message) {
        switch (ActionNames.indexOf(operation)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", ""});
            case 3:
                return new StreamStatsMessage();
            case 4:
                return new MessageBuilder3(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from creating separate
                // parsers.
                Marker2 marker2 = parser;
                if (marker2 == null) {
                    synchronized (StreamStatsMessage.class) {
                        marker2 = parser;
                        if (marker2 == null) {
                            marker2 = new DefaultRegistrations();
                            parser = marker2;
                        }
                    }
                }
                return marker2;
            default:
                throw null;
        }
    }

    static {
        StreamStatsMessage streamStatsMessage = new StreamStatsMessage();
        DEFAULT_INSTANCE = streamStatsMessage;
        GeneratedMessageLite.registerDefaultInstance(StreamStatsMessage.class, streamStatsMessage);
    }
}
