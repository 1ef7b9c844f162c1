package unnamed;

import androidx.media3.exoplayer.LoadingInfo;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ItemListPlayer implements PositionSource {
    public final PositionSource delegate;
    public final ImmutableList items;

    /**
     * Every PositionSource call goes straight to the delegate. The list is kept only through
     * ImmutableList.copyOf, and no method here reads it.
     */
    public ItemListPlayer(PositionSource source, List list) {
        this.delegate = source;
        this.items = ImmutableList.copyOf(list);
    }

    @Override
    public final boolean isPlaying() {
        return this.delegate.isPlaying();
    }

    @Override
    public final long getPositionMs() {
        return this.delegate.getPositionMs();
    }

    @Override
    public final boolean handleEvent(LoadingInfo request) {
        return this.delegate.handleEvent(request);
    }

    @Override
    public final long getDurationMs() {
        return this.delegate.getDurationMs();
    }

    @Override
    public final void seekTo(long positionMs) {
        this.delegate.seekTo(positionMs);
    }
}
