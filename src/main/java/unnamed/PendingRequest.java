/*
 * Base for a request tracked in its Session's pendingRequests. Subclasses decide readiness and how
 * to dispatch a ConnectionStatus. unregister clears the result and then removes the request from
 * that list.
 */
package unnamed;

import android.os.Bundle;

public abstract class PendingRequest {
    public final Session owner;
    public final Session registry;
    public Boolean result = Boolean.TRUE;
    public boolean done = false;
    public final int requestId;
    public final Bundle extras;

    public PendingRequest(Session session, int i, Bundle bundle) {
        this.owner = session;
        this.registry = session;
        this.requestId = i;
        this.extras = bundle;
    }

    public abstract boolean isReady();

    public abstract void dispatch(ConnectionStatus connectionStatus);

    public final void unregister() {
        clearPending();
        Session session = this.registry;
        synchronized (session.pendingRequests) {
            session.pendingRequests.remove(this);
        }
    }

    public final void clearPending() {
        synchronized (this) {
            // Locks on the request itself, separate from the list lock that unregister takes
            // afterwards.
            this.result = null;
        }
    }
}
