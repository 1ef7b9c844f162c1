package unnamed;

/**
 * Where in a stream playback can start for a given time. Seekers of a stream of frames also map
 * byte positions back to times and know where the frame data ends and its bitrate.
 */
public interface SeekMap2 {

    boolean isSeekable();

    /** Whether the stream is live, so its seek points keep moving; a seeker of a finished stream says no. */
    default boolean isLive() { return false; }

    /** Whether this map only stands in until the real one is known; the unseekable map says yes. */
    default boolean isPlaceholder() { return false; }

    /** The stream's duration in microseconds. */
    long getDurationUs();

    /** The seek points just before and just after timeUs (one point twice when exact). */
    SeekPair getSeekPoints(long timeUs);

    default long getDataEndPosition() { throw new AbstractMethodError(getClass().getName() + ".getDataEndPosition"); }

    // The time at a byte position and the bitrate, under the names the seekers use: each name hands
    // on to the next, so a call to the first name reaches whichever name the implementor overrides.
    default long getTimeUsForPosition(long position) { return getPositionUs(position); }
    default long getPositionUs(long position) { return getTimeUsAtPosition(position); }
    default long getTimeUsAtPosition(long position) { throw new AbstractMethodError(getClass().getName() + ".getTimeUsForPosition"); }

    default int getBitrate() { return getChunkSize(); }
    default int getChunkSize() { return getAverageBitrate(); }
    default int getAverageBitrate() { throw new AbstractMethodError(getClass().getName() + ".getBitrate"); }
}
