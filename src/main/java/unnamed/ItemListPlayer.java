package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ItemListPlayer implements PlaybackSource {
    public final PlaybackSource delegate;
    public final ImmutableList items;

    /**
     * Every PlaybackSource call goes straight to the delegate. The list is kept only through
     * ImmutableList.copyOf, and no method here reads it.
     */
    public ItemListPlayer(PlaybackSource source, List list) {
        this.delegate = source;
        this.items = ImmutableList.copyOf(list);
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final long getPosition() {
        return this.delegate.getPosition();
    }

    @Override
    public final boolean accepts(LoadRequest request) {
        return this.delegate.accepts(request);
    }

    @Override
    public final long getDuration() {
        return this.delegate.getDuration();
    }

    @Override
    public final void seekTo(long j) {
        this.delegate.seekTo(j);
    }
}
