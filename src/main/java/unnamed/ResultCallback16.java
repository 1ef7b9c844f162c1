/*
 * Result callback for a SearchResultsFragment: kind 0 receives a list of items, and every other
 * kind forwards a Pair together with the append flag to handleResult.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class ResultCallback16 implements Acceptor {
    public final byte kind;
    public final SearchResultsFragment owner;
    public final boolean append;

    public ResultCallback16(SearchResultsFragment searchResultsFragment, boolean z, byte b) {
        this.kind = b;
        this.owner = searchResultsFragment;
        this.append = z;
    }

    @Override
    public final void onResult(Object obj) {
        byte b = this.kind;
        boolean z = this.append;
        final SearchResultsFragment searchResultsFragment = this.owner;
        switch (b) {
            case 0:
                List list = (List) obj;
                ArrayList arrayList = searchResultsFragment.listItems;
                // Appending to allItems depends only on the flag and happens even when the batch
                // is not shown.
                if (z) {
                    searchResultsFragment.allItems.addAll(list);
                }
                // Only in load state 1 is the visible list replaced by this batch and refreshed;
                // in any other state the displayed list stays as it was.
                if (searchResultsFragment.loadState == 1) {
                    arrayList.clear();
                    arrayList.addAll(list);
                    searchResultsFragment.applyItems(true, true);
                    searchResultsFragment.setLoading(true);
                    return;
                }
                return;
            default:
                searchResultsFragment.handleResult(z, (Pair) obj);
                return;
        }
    }
}
