/*
 * Lets a position source carry a track list alongside it; playback queries, seeking and event
 * handling stay entirely with the delegate.
 */
package unnamed;

import androidx.media3.exoplayer.LoadingInfo;

import java.util.List;

/**
 * Forwards every PositionSource call to the delegate unchanged. Its only addition is trackList,
 * built from the given list through ImmutableList3.copyOf.
 */
public final class TrackedPositionSource implements PositionSource{

    /**
     * Holds all playback state; this class keeps none of its own, so its results are exactly the
     * delegate's.
     */
    public final PositionSource delegate;

    public final ImmutableList3 trackList;

    public TrackedPositionSource(PositionSource positionSource, List list){
        delegate = positionSource;
        // Built once here; no method of this class reads or replaces it afterwards.
        trackList = ImmutableList3.copyOf(list);
    }

    @Override
    public final void seekTo(long seekTo){
        delegate.seekTo(seekTo);
    }

    @Override
    public final boolean handleEvent(LoadingInfo playbackEvent){
        return delegate.handleEvent(playbackEvent);
    }

    @Override
    public final long getPositionMs(){
        return delegate.getPositionMs();
    }

    @Override
    public final long getDurationMs(){
        return delegate.getDurationMs();
    }

    @Override
    public final boolean isPlaying(){
        return delegate.isPlaying();
    }

}
