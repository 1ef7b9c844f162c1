/*
 * Protobuf-style message with an enabled flag and a count, whose setters record presence in a bit
 * mask. The static block registers a shared default instance, and newBuilder builds from it.
 * dynamicMethod answers runtime requests by index, returning the memoized flag, message info, a
 * new instance, a builder, the default instance or a lazily created parser.
 */
package unnamed;

public final class SignInRequestOptions extends GeneratedMessage {
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_FORCED = 2;

    private static volatile Marker2 parser;
    private static final SignInRequestOptions DEFAULT_INSTANCE = new SignInRequestOptions();
    private int presenceBits;
    private boolean enabled;
    private int count;

    static {
        GeneratedMessage.registerDefaultInstance(SignInRequestOptions.class, DEFAULT_INSTANCE);
    }

    public static ParentWrapper newBuilder() {
        return (ParentWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage other) {
        // Index 1 and any index not listed fall through to throw null, which raises
        // NullPointerException.
        switch (ActionNames.indexOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SignInRequestOptions();
            case 4:
                return new ParentWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser with double-checked locking.
                Marker2 localParser = parser;
                if (localParser == null) {
                    synchronized (SignInRequestOptions.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new DefaultRegistrations();
                            parser = localParser;
                        }
                    }
                }
                return localParser;
        }
        throw null;
    }

    public final void setEnabled(boolean enabled) {
        // Bit 1 marks enabled as set and bit 2 marks count, so setting enabled to false still
        // records its presence.
        presenceBits |= 1;
        this.enabled = enabled;
    }

    public final void setCount(int count) {
        presenceBits |= 2;
        this.count = count;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
