package unnamed;

/** Maps a media time to the stream positions a seek can start from. */
public interface SeekPointMap {
    SeekPair getSeekPoints(long timeUs);

    long getDurationUs();

    boolean isSeekable();
}
