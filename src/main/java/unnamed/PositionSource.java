package unnamed;

/**
 * Playback position and duration are in milliseconds.
 */
public interface PositionSource {
    boolean handleEvent(PlayerEvent envelope);

    long getPositionMs();

    long getDurationMs();

    boolean isPlaying();

    void seekTo(long positionMs);
}
