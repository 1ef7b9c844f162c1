package unnamed;

/**
 * Default channel-related configuration values.
 */
public final class ChannelDefaults {

    /**
     * The shared singleton instance of {@link ChannelDefaults}.
     */
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();

    /**
     * Default channel buffer size, read from the system property
     * {@code "kotlinx.coroutines.channels.defaultBuffer"} (default 64, between 1 and
     * {@code Integer.MAX_VALUE - 1}).
     */
    public static final int DEFAULT_BUFFER_SIZE = (int) SystemPropertyReader.readLong("kotlinx.coroutines.channels.defaultBuffer",
            64L,
            1L,
            Integer.MAX_VALUE - 1);
}
