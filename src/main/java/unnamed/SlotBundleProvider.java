/*
 * Builds a Bundle snapshot of a SyncedMediaSession and keeps the callbacks it sent so they can be
 * handed back. buildBundle drains the session's pending callbacks under the session lock and
 * stores the app state, an empty slots bundle and the callbacks' parcelables, then remembers the
 * drained set. onUpdate returns that set to the session unless the response type code is 3.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SlotBundleProvider implements UpdateListener {

    /**
     * Callbacks sent in the most recent bundle, guarded by this object's monitor through the two
     * synchronized methods.
     */
    public final HashSet lastCallbacks = new HashSet();
    public final Context context;
    public final SyncedMediaSession session;

    public SlotBundleProvider(Context context, SyncedMediaSession syncedMediaSession) {
        this.context = context;
        this.session = syncedMediaSession;
    }

    public final Bundle buildBundle() {
        HashSet builder = new HashSet();
        SyncedMediaSession syncedMediaSession = this.session;
        Context context = this.context;
        // Copying and clearing happen together under the session lock, so a callback added
        // concurrently ends up either in this bundle or in the session for the next one.
        synchronized (syncedMediaSession.lock) {
            builder.addAll(syncedMediaSession.callbacks);
            syncedMediaSession.callbacks.clear();
        }
        Bundle bundle = new Bundle();
        bundle.putBundle("app", syncedMediaSession.state.toBundle(context, syncedMediaSession.clock.current()));
        Bundle bundle2 = new Bundle();
        Iterator it = syncedMediaSession.pendingItems.iterator();
        // Any pending item makes this throw the exception from Math1.unexpectedElement, so the
        // slots bundle is stored only while pendingItems is empty.
        if (it.hasNext()) {
            throw Math1.unexpectedElement(it);
        }
        bundle.putBundle("slots", bundle2);
        ArrayList builder2 = new ArrayList();
        Iterator iterator = builder.iterator();
        while (iterator.hasNext()) {
            builder2.add(((Callback3) iterator.next()).toParcelable());
        }
        bundle.putParcelableArrayList("", builder2);
        // Replaces the remembered set rather than merging into it, so only the latest bundle's
        // callbacks can be restored.
        setLastCallbacks(builder);
        return bundle;
    }

    public final synchronized void setLastCallbacks(HashSet set) {
        this.lastCallbacks.clear();
        this.lastCallbacks.addAll(set);
    }

    @Override
    public final synchronized void onUpdate(ResponseInfoParcel responseInfoParcel) {
        // For every type code other than 3, the last sent callbacks are added back to the session
        // and go out again with the next bundle.
        if (responseInfoParcel.typeCode != 3) {
            this.session.addAllCallbacks(this.lastCallbacks);
        }
    }
}
