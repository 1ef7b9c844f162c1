/*
 * Binds a pending request to a session so that outcomes go to the session's callbacks, and
 * failures also go to the session's own failure handling.
 */
package unnamed;

import android.os.Bundle;

public final class BoundSession extends PendingRequest {
    public final Session session;

    public BoundSession(Session session, int code, Bundle bundle) {
        super(session, code, bundle);
        this.session = session;
    }

    @Override
    public final boolean isReady() {
        // Readiness is reported to the callbacks as SUCCESS before returning true.
        this.session.callbacks.report(ConnectionStatus.SUCCESS);
        return true;
    }

    @Override
    public final void dispatch(ConnectionStatus connectionStatus) {
        Session session = this.session;
        session.callbacks.report(connectionStatus);
        // The callbacks hear the status before the session handles the failure.
        session.handleFailure(connectionStatus);
    }
}
