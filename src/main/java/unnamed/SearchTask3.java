/*
 * Starts one search pass for a SearchFragment. An empty query restores the default adapter and
 * resets the search. Any other query takes a fresh search id, snapshots the query, clears all
 * result collections, shows loading and hands a SearchLoadTask plus SearchResultTask instances to
 * Utilities.P. requestSearch separately asks KeywordSearchController for keywords of the stored
 * query in the first input language.
 */
package unnamed;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class SearchTask3 implements Runnable {
    public final ArrayList items;
    public final HashMap byKey;
    public final HashMap byId;
    public final HashMap byType;
    public final ArrayList pending;
    public final ArrayList recent;
    public final ArrayList cache;
    public final ArrayList filtered;
    public final LongSparseArray sparseItems;
    public final SearchFragment host;
    public String query;
    public int searchId;

    public SearchTask3(SearchFragment fragment) {host = fragment;
        items = new ArrayList();
        byKey = new HashMap();
        byId = new HashMap();
        byType = new HashMap();
        pending = new ArrayList();
        recent = new ArrayList();
        cache = new ArrayList(0);
        filtered = new ArrayList(0);
        sparseItems = new LongSparseArray(0);
    }

    public final void requestSearch(Runnable callback, boolean enabled) {
        String[] languages = AndroidUtilities.getInputLanguages();
        // With no input languages the language is an empty string instead of an out-of-range
        // index.
        final String language = languages.length == 0 ? "" : languages[0];
        KeywordSearchController.getInstance(host.holder.currentAccount).searchKeywords(false, language, query, new SecretPhraseCallback(this, enabled, callback, (byte) 1), enabled);
    }

    @Override
    public final void run() {
        final SearchFragment rootFragment = host;
        final PageDataHolder holder = rootFragment.holder;
        // isEmpty is true for both a null query and an empty one.
        if (TextUtils.isEmpty(rootFragment.query)) {
            if (holder.listView.getAdapter() != holder.listAdapter) {
                holder.listView.setAdapter(holder.listAdapter);
            }
            rootFragment.resetSearch();
            return;
        }
        // The pre-increment bumps the fragment's shared counter, so each non-empty pass gets a
        // larger id than the passes before it.
        searchId = ++rootFragment.searchCounter;
        query = rootFragment.query;
        rootFragment.searchDone = false;
        items.clear();
        byKey.clear();
        byId.clear();
        byType.clear();
        pending.clear();
        cache.clear();
        filtered.clear();
        sparseItems.clear();
        holder.loadingView.showLoading(true);
        // A case-insensitive "premium" query runs only result kind 1; any other query runs kinds 2
        // through 7.
        if (!"premium".equalsIgnoreCase(query)) {
            Utilities.P(new SearchLoadTask(this, (byte) 1), new SearchResultTask(this, (byte) 2), new SearchResultTask(this, (byte) 3), new SearchResultTask(this, (byte) 4), new SearchResultTask(this, (byte) 5), new SearchResultTask(this, (byte) 6), new SearchResultTask(this, (byte) 7));
            return;
        }
        Utilities.P(new SearchLoadTask(this, (byte) 1), new SearchResultTask(this, (byte) 1));
    }
}
