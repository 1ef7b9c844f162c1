/*
 * Keeps one process-wide instance that manages an id stored under paidv2_id and
 * paidv2_creation_time, with loading and reset done by the base class. Each method synchronizes on
 * the class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaidV2Lifecycle extends BaseLifecycle {
    public PaidV2Lifecycle(Context storage, String idKey, String creationTimeKey, String name) {
        super(storage, idKey, creationTimeKey, name);
    }

    public static PaidV2Lifecycle instance;

    public static final PaidV2Lifecycle getInstance(final Context storage) {
        synchronized (PaidV2Lifecycle.class) {
            // The Context from the first call is kept; those passed on later calls are ignored.
            if (instance == null)
                instance = new PaidV2Lifecycle(storage, "paidv2_id", "paidv2_creation_time", "PaidV2LifecycleImpl");
            return instance;
        }
    }

    public final Result2 fetchPaidId(long maxAgeMs, boolean isRefresh) {
        synchronized (PaidV2Lifecycle.class) {
            // When PopupActionListener.isEnabled() is false, a default Result2 is returned and
            // storage is not read.
            if (!PopupActionListener.isEnabled()) return new Result2();
            return loadId(null, null, maxAgeMs, isRefresh);
        }
    }

    public final void clearStored() {
        synchronized (PaidV2Lifecycle.class) {
            // reset runs only when the id key exists in the preferences.
            if (((SharedPreferences) prefsHolder.prefs).contains(idKey)) {
                reset(false);
            }
        }
    }
}
