package unnamed;

/**
 * A source of the sessions settings (whether sessions are collected, after how long in the
 * background a session restarts, and the sampling rate); each answers null when it does not set
 * the value.
 */
public interface SessionSettingsSource {
    /** Brings the settings up to date; answers when done. */
    Object refreshSettings(ContinuationHandle continuation);

    Boolean sessionEnabled();

    DurationValue sessionRestartTimeout();

    Double samplingRate();
}
