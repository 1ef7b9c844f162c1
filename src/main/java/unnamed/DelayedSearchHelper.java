/*
 * Debounces searches: each query cancels the queued one and schedules a new delayed task on the
 * search queue, while an empty or null query clears the results and notifies at once.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.Utilities;

public abstract class DelayedSearchHelper extends BaseRequestHandler {
    public ActionRunnable5 pendingTask;
    public int generation;
    public final ArrayList items;
    public String query;
    public final boolean allowSearch;
    public final boolean allowEmpty;
    public Callback4 listener;
    public boolean searching;

    public DelayedSearchHelper(boolean allowEmpty, boolean allowSearch) {
        items = new ArrayList();
        this.allowEmpty = allowEmpty;
        this.allowSearch = allowSearch;
    }

    public final void cancelPending() {
        if (pendingTask != null) {
            Utilities.searchQueue.cancelRunnable(pendingTask);
            pendingTask = null;
        }
        // generation increases on every call, even when nothing was queued, so each cancel marks a
        // new round.
        generation++;
    }

    public final void search(String q) {
        cancelPending();
        if (TextUtils.isEmpty(q)) {
            items.clear();
            searching = false;
            notifyChanged();
            return;
        }
        searching = true;
        // The cast requires this object to be a SearchAdapter, and any other subclass fails here
        // with ClassCastException; the task runs after a 400 ms delay.
        ActionRunnable5 task = new ActionRunnable5((SearchAdapter) this, q, (byte) 0);
        pendingTask = task;
        Utilities.searchQueue.postRunnable(task, 400L);
    }
}
