/*
 * Contract extending PositionSource for a source that is prepared with a callback, lists its track
 * groups, selects tracks and works on positions given in microseconds.
 */
package unnamed;

public interface MediaSourceController extends PositionSource {
    long getBufferedPositionUs();

    TrackGroupSet getTrackGroups();

    void maybeThrowPrepareError();

    void prepare(PrepareCallback callback, long positionUs);

    long readPositionUs(long positionUs);

    long selectTracks(long positionUs, SeekSettings options);

    long selectTracksAndSeek(TrackSelectionEntry[] selections, boolean[] retainFlags, SampleInput[] streams, boolean[] resetFlags, long positionUs);

    void discardBuffer(long positionUs);

}
