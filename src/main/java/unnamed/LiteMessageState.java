/*
 * A lite generated message holding many long marks and timestamps plus two int settings, each with
 * its own presence bit in presenceBits. Static setters write a field and set its bit, and
 * clearFourthMark drops bit 8 and restores -1. dynamicMethod serves the message runtime with field
 * info, new instances, builders, the shared default instance and a lazily made parser. The default
 * instance is built and registered in the static block, so builders start from the constructor's
 * defaults.
 */
package unnamed;

public final class LiteMessageState extends GeneratedMessageLite {
    /**
     * Made on first request under the class lock; volatile, so the double-checked read in
     * dynamicMethod sees a fully built object.
     */
    private static volatile Marker2 cachedParser;
    private static final LiteMessageState defaultInstance;
    private long createdAt;
    private long expiresAt;
    private long eighthMark;
    private long eleventhMark;
    private long fifthMark;
    private long firstMark;
    private long fourthMark;
    private long lastAccess;
    private long maxSize;
    private long minSize;
    private long ninthMark;
    /**
     * Bits: 1 first, 2 second, 4 third, 8 fourth, 0x10 fifth, 0x20 sixth, 0x40 retryLimit, 0x80
     * seventh, 0x100 eighth, 0x200 ninth, 0x400 pageSize, 0x800 tenth, 0x1000 eleventh, 0x2000
     * twelfth, 0x4000 thirteenth, 0x8000 createdAt, 0x10000 updatedAt, 0x20000 expiresAt, 0x40000
     * lastAccess.
     */
    private int presenceBits;
    private int retryLimit;
    private int pageSize;
    private long seventhMark;
    private long sixthMark;
    private long tenthMark;
    private long thirdMark;
    private long thirteenthMark;
    private long twelfthMark;
    private long updatedAt;
    private long secondMark;

    /**
     * Most marks and limits default to -1 and both int settings to 1000; createdAt and updatedAt
     * keep Java's 0.
     */
    public LiteMessageState() {
        this.firstMark = -1L;
        this.secondMark = -1L;
        this.thirdMark = -1L;
        this.fourthMark = -1L;
        this.fifthMark = -1L;
        this.sixthMark = -1L;
        this.retryLimit = 1000;
        this.seventhMark = -1L;
        this.eighthMark = -1L;
        this.ninthMark = -1L;
        this.pageSize = 1000;
        this.tenthMark = -1L;
        this.eleventhMark = -1L;
        this.twelfthMark = -1L;
        this.thirteenthMark = -1L;
        this.expiresAt = -1L;
        this.lastAccess = -1L;
        this.minSize = -1L;
        this.maxSize = -1L;
    }

    static {
        LiteMessageState liteMessageState = new LiteMessageState();
        defaultInstance = liteMessageState;
        GeneratedMessageLite.registerDefaultInstance(LiteMessageState.class, liteMessageState);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite generatedMessageLite) {
        // Case 1 and any unlisted ordinal reach throw null, which raises a NullPointerException.
        switch (ActionNames.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new FieldInfo(defaultInstance, "", new Object[]{"", "", "", "", "", "", "", "", ValueVerifier.INSTANCE, "", "", "", "", ValueVerifier.INSTANCE, "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new LiteMessageState();
            case 4:
                return new ImmutableWrapper(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: the unlocked read skips the lock once the parser exists,
                // and the second read under the lock stops two threads from each creating one.
                Marker2 marker2 = cachedParser;
                if (marker2 == null) {
                    synchronized (LiteMessageState.class) {
                        marker2 = cachedParser;
                        if (marker2 == null) {
                            marker2 = new DefaultRegistrations();
                            cachedParser = marker2;
                        }
                    }
                }
                return marker2;
            default:
                throw null;
        }
    }

    public static void setNinthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x200;
        messageState.ninthMark = value;
    }

    public static void setTenthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x800;
        messageState.tenthMark = value;
    }

    public static void setThirdMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 4;
        messageState.thirdMark = value;
    }

    public static void setFifthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x10;
        messageState.fifthMark = value;
    }

    public static void setSeventhMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x80;
        messageState.seventhMark = value;
    }

    public static void setExpiresAt(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x20000;
        messageState.expiresAt = value;
    }

    public static void setFirstMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 1;
        messageState.firstMark = value;
    }

    public static void setLastAccess(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x40000;
        messageState.lastAccess = value;
    }

    public static void setSecondMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 2;
        messageState.secondMark = value;
    }

    public static void setEighthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x100;
        messageState.eighthMark = value;
    }

    public static void setCreatedAt(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x8000;
        messageState.createdAt = value;
    }

    public static void setUpdatedAt(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x10000;
        messageState.updatedAt = value;
    }

    public static void setTwelfthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x2000;
        messageState.twelfthMark = value;
    }

    public static void setThirteenthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x4000;
        messageState.thirteenthMark = value;
    }

    // Enum values are stored shifted down by one.
    public static void setPageSize(LiteMessageState messageState, int i) {
        // Example: setPageSize(m, 5) stores 4 and sets bit 0x400.
        messageState.pageSize = i - 1;
        messageState.presenceBits |= 0x400;
    }

    /**
     * Stored the same way under bit 0x40: passing 1001 stores 1000, the default.
     */
    public static void setRetryLimit(LiteMessageState messageState, int i) {
        messageState.retryLimit = i - 1;
        messageState.presenceBits |= 0x40;
    }

    /**
     * The builder is made from the shared default instance.
     */
    public static ImmutableWrapper newBuilder() {
        return (ImmutableWrapper) defaultInstance.createBuilder();
    }

    /**
     * -9 is ~8, so only bit 8 is cleared.
     */
    public static void clearFourthMark(LiteMessageState messageState) {
        messageState.presenceBits &= -9;
        messageState.fourthMark = -1L;
    }

    public static void setFourthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 8;
        messageState.fourthMark = value;
    }

    public static void setSixthMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x20;
        messageState.sixthMark = value;
    }

    public static void setEleventhMark(LiteMessageState messageState, long value) {
        messageState.presenceBits |= 0x1000;
        messageState.eleventhMark = value;
    }
}
