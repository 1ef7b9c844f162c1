/*
 * Reacts to search-box edits for a sticker-set adapter by cancelling outstanding network requests
 * and recording the new query. A delayed search task is then rescheduled, so only the last edit
 * within 300 ms triggers a search.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.telegram.tgnet.ConnectionsManager;

public final class SearchQueryWatcher extends SearchBarView {
    public final StickerSetState host;
    @Override public final void onQueryChanged(String query) { StickerSetAdapter2 adapter = host.adapter; SearchTask searchTask = adapter.searchTask; int account = adapter.currentAccount;
        // Resetting the id to 0 marks that no request is in flight, so later edits skip cancelling
        // it again.
        if (adapter.searchRequestId != 0) { ConnectionsManager.getInstance(account).cancelRequest(adapter.searchRequestId, true); adapter.searchRequestId = 0; }
        if (adapter.extraSearchRequestId != 0) { ConnectionsManager.getInstance(account).cancelRequest(adapter.extraSearchRequestId, true); adapter.extraSearchRequestId = 0; }
        // An empty or null query clears all results and refreshes rows immediately, rather than
        // waiting for the delayed task.
        if (!TextUtils.isEmpty(query)) { adapter.searchQuery = query.toLowerCase(); } else { adapter.searchQuery = null; adapter.searchResults.clear(); adapter.searchResultSets.clear(); adapter.searchResultKeys.clear(); adapter.loadingIndicator.setLoading(false); adapter.updateRows(); }
        // restart the delayed search with the new query
        MainThread.cancelRunnable(searchTask);
        MainThread.runDelayed(searchTask, 300L);
    }
public SearchQueryWatcher(StickerSetState s, Context js, RenderHost abc) { super(js, 14.0f, abc); host = s; }
}
