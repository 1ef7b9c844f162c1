/*
 * Sheet preset to open on tab 8 with stories support on. The stories hashtag and username come
 * from the hashtagSource passed first to the constructor. The offset, pinned, restore and search
 * callbacks do nothing. Of the two HashtagSource arguments, only source goes to the superclass,
 * and the getters read hashtagSource.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

public final class HashtagStoriesFragment extends ActionBarSheet
{
    public final HashtagSource hashtagSource;

    @Override
    public final int getInitialTab()
    {
        return 8;
    }

    @Override
    public final String getStoriesHashtag()
    {
        return hashtagSource.hashtag;
    }

    @Override
    public final String getStoriesHashtagUsername()
    {
        return hashtagSource.username;
    }

    @Override
    public final boolean isStoriesSupported()
    {
        return true;
    }

    @Override
    public final void onOffsetChanged(float offset)
    {
    }

    @Override
    public final void onPinnedChanged(boolean pinned)
    {
    }

    @Override
    public final void onRestoreState(SparseArray state)
    {
    }

    @Override
    public final void onSearchChanged(boolean searching)
    {
    }

    public HashtagStoriesFragment(HashtagSource hashtagSource, Context context, SheetConfig config, HashtagSource source, StoriesCallbacks callbacks, RenderHost renderHost)
    {
        super(context, 0L, config, 0, null, null, null, 8, 0, source, callbacks, 0, renderHost, null);
        // Set right after the superclass constructor, so queries made while it runs find no hashtag yet.
        this.hashtagSource = hashtagSource;
    }
}
