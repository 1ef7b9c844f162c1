/*
 * Decides on and starts background syncs for a store held in a LazyValue. getStatusCode asks the
 * store whether an update is due and returns 1 or 3. schedule hands a StoreSyncCallable to the
 * executor, except when there are no providers or when isUserUnlocked reports false on API 24+.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class StoreSyncScheduler implements StatusProvider, SyncSource {
    public final LazyValue store;
    public final Set providers;
    public final Executor executor;
    public final ValueProvider provider;
    public final Context context;

    public StoreSyncScheduler(
            final Context context, final String s, final Set providers,
            final ValueProvider provider, final Executor executor) {
        this.store = new LazyValue(new MultiSourceProvider(context, s, (byte) 1));
        this.providers = providers;
        this.executor = executor;
        this.provider = provider;
        this.context = context;
    }

    public final int getStatusCode() {
        // The store lookup, the check and cleanUp run under this object's lock, so concurrent
        // callers get one decision at a time. cleanUp runs only when an update is due.
        synchronized (this) {
            final long currentTimeMillis = System.currentTimeMillis();
            final TimestampStore timestampStore = (TimestampStore) this.store.get();
            if (!timestampStore.shouldUpdate(currentTimeMillis)) {
                return 1;
            }
            timestampStore.cleanUp();
        }
        return 3;
    }

    public final void schedule() {
        if (this.providers.size() <= 0) {
            // Returns early with an already-completed task that is discarded. The task for the
            // callable is likewise not returned.
            Tasks.forResult((Object) null);
            return;
        }
        if (Build.VERSION.SDK_INT >= 24 ? !UserStateHelper.isUserUnlocked(this.context) : false) {
            Tasks.forResult((Object) null);
            return;
        }
        final StoreSyncCallable callable = new StoreSyncCallable(this, (byte) 1);
        Tasks.call(this.executor, callable);
    }
}
