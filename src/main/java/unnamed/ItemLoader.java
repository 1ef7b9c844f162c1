/*
 * Pages MessageObject items for one account and tag. start registers for ITEMS_LOADED and
 * ITEM_ADDED, and loadMore requests items below the lowest id already held.
 * didReceivedNotification appends a page only when its guid matches this loader, then runs the
 * callback. stop unregisters, cancels requests sent under the guid and clears loading, so a later
 * start can load again. Items from ITEM_ADDED go to the front of the list without running the
 * callback.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;

public final class ItemLoader implements NotificationCenter.NotificationCenterDelegate {
    public final int accountId;
    public final Runnable callback;
    /**
     * One guid per loader. Incoming ITEMS_LOADED results are matched against it, and stop cancels
     * the requests tagged with it.
     */
    public final int guid;
    public final ArrayList<MessageObject> items;
    public boolean loading;
    /**
     * Set from args[5] of each matching response. While it is true, loadMore sends nothing.
     */
    public boolean hasMore;
    public boolean started;
    public final String tag;

    public ItemLoader(String tag, int accountId, Runnable callback) {
        this.guid = ConnectionsManager.generateClassGuid();
        this.items = new ArrayList<>();
        this.accountId = accountId;
        this.tag = tag;
        this.callback = callback;
    }

    public final void start() {
        // The started flag keeps repeated calls from registering the observers twice. The first
        // page is requested automatically only when tag is empty; otherwise the caller must call
        // loadMore.
        if (!this.started) {
            this.started = true;
            NotificationCenter.getInstance(this.accountId).addObserver(this, NotificationCenter.ITEMS_LOADED);
            NotificationCenter.getInstance(this.accountId).addObserver(this, NotificationCenter.ITEM_ADDED);
            if (TextUtils.isEmpty(this.tag)) {
                loadMore();
            }
        }
    }

    public final void stop() {
        if (this.started) {
            this.started = false;
            NotificationCenter.getInstance(this.accountId).removeObserver(this, NotificationCenter.ITEMS_LOADED);
            NotificationCenter.getInstance(this.accountId).removeObserver(this, NotificationCenter.ITEM_ADDED);
            ConnectionsManager.getInstance(this.accountId).cancelRequestsForGuid(this.guid);
            this.loading = false;
        }
    }

    public final void removeItems(ArrayList<Integer> ids) {
        int i = 0;
        // After a removal the index steps back, so the element shifted into slot i is checked too.
        // ids.contains scans linearly, so cost grows with both list sizes.
        while (i < this.items.size()) {
            if (ids.contains(Integer.valueOf(this.items.get(i).getId()))) {
                this.items.remove(i);
                i--;
            }
            i++;
        }
    }

    public final void loadMore() {
        // Does nothing while a request is in flight, or after a response has set hasMore.
        if (!this.loading && !this.hasMore) {
            this.loading = true;
            int count;
            int maxId;
            long clientUserId = UserConfig.getInstance(this.accountId).getClientUserId();
            // The first page asks for 30 items, later pages for 50.
            if (this.items.isEmpty()) {
                count = 30;
            } else {
                count = 50;
            }
            // The lowest id held becomes the paging cursor. Example: ids 120, 95 and 101 give
            // maxId 95. With no items it stays MAX_VALUE, and 0 is sent instead.
            maxId = Integer.MAX_VALUE;
            for (int i = 0; i < this.items.size(); i++) {
                maxId = Math.min(maxId, this.items.get(i).getId());
            }
            AccountInstance.forAccount(this.accountId).requestItems(clientUserId, count, maxId == Integer.MAX_VALUE ? 0 : maxId, 0, 3, 0L, 1, this.guid, 0, null, this.tag);
        }
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.ITEMS_LOADED) {
            // args[3] carries the request's guid, so responses for other loaders are ignored.
            // args[2] holds the loaded list and args[5] the flag.
            if (((Integer) args[3]).intValue() == this.guid) {
                this.loading = false;
                ArrayList loaded = (ArrayList) args[2];
                this.hasMore = ((Boolean) args[5]).booleanValue();
                this.items.addAll(loaded);
                this.callback.run();
            }
        } else if (id == NotificationCenter.ITEM_ADDED) {
            // ITEM_ADDED is not filtered by guid or tag, so any item announced on this account's
            // NotificationCenter is inserted at index 0.
            this.items.add(0, (MessageObject) args[0]);
        }
    }
}
