/*
 * Story feed that pages through post search results, either by hashtag with an optional username
 * or by a media area. loadPosts builds one search request from the current offset and marks the
 * feed as loading. When a username is given but not yet known locally, it resolves the name first
 * and returns. Responses go to a SearchResponseHandler, and reset, cancel and refresh do nothing
 * here.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stories;

public final class SearchPostsFeed extends StoryFeed
{
    public final ArrayList extraItems;
    public final String hashtag;
    /**
     * Starts empty for the first page; a null offset blocks any further loadPosts call.
     */
    public String offset;
    public int total;
    public final TL_stories.MediaArea area;
    public final String username;
    public boolean loading;
    /**
     * Id returned by sendRequest for the latest search.
     */
    public int requestId;

    public SearchPostsFeed(int currentAccount, String username, String hashtag)
    {
        super(currentAccount, 0L, 3, -1, null);

        extraItems = new ArrayList<>();
        offset = "";
        this.hashtag = hashtag;
        this.username = username;
        area = null;
    }


    public SearchPostsFeed(int currentAccount, TL_stories.MediaArea area)
    {
        super(currentAccount, 0L, 3, -1, null);

        extraItems = new ArrayList<>();
        offset = "";
        hashtag = null;
        username = null;
        this.area = area;
    }

    @Override
    public final int getTotal()
    {
        return this.total;
    }

    @Override
    public final ArrayList getExtraItems()
    {
        return this.extraItems;
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final void reset()
    {
    }

    @Override
    public final boolean loadPosts(int count, List list, boolean force)
    {
        // Only one load runs at a time: a new load needs the loading flag clear and a non-null
        // offset.
        if (!this.loading && this.offset != null)
        {
            TL_stories.TL_stories_searchPosts req = new TL_stories.TL_stories_searchPosts();
            req.offset = offset;
            req.limit = count;
            // Flag bits mark optional fields: 1 for hashtag, 2 for area and 4 for peer, so a
            // hashtag search with a resolved user sends flags 5.
            if (null != hashtag)
            {
                req.flags |= 1;
                req.hashtag = hashtag;
            }
            if (null != this.area)
            {
                req.flags |= 2;
                req.area = area;
            }
            // loading is set before the username check, so it also stays set while a resolve is
            // pending.
            loading = true;
            TLObject user = null;

            // The peer has to be resolved from its username before the search can be sent.
            if (!TextUtils.isEmpty(username) && (user = MessagesController.getInstance(this.currentAccount).getUserOrChat(username)) == null)
            {
                // The resolver callback receives this feed with force, count and list; this call
                // returns true without sending a search.
                MessagesController.getInstance(this.currentAccount).getUsernameResolver().resolve(username, null, new UsernameResolvedCallback(this, force, count, list));
                return true;
            }

            if (null != user)
            {
                req.flags |= 4;
                req.peer = MessagesController.getInputPeer(user);
            }

            this.requestId = ConnectionsManager.getInstance(this.currentAccount).sendRequest(req, new SearchResponseHandler(this, (byte)16));
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void cancel()
    {
    }

    @Override
    public final boolean canLoadMore()
    {
        return false;
    }

    @Override
    public final boolean isLoading()
    {
        return this.loading;
    }

    @Override
    public final MessageObject getItem(int position)
    {
        MessageObject item;

        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < this.items.size())
        {
            item = (MessageObject)this.items.get(position);
        }
        else
        {
            item = null;
        }

        return item;
    }

    @Override
    public final void refresh()
    {
    }

    @Override
    public final boolean canSelect(int position)
    {
        return false;
    }
}
