/*
 * Routes a connection result to its session: on success the session is told it connected, with its
 * account name; on failure the result goes to the session's failure listener if one is set.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

public final class ConnectionResultListener implements ConnectionCallback {
    public final Session session;

    public ConnectionResultListener(Session session) {
        Objects.requireNonNull(session);
        this.session = session;
    }

    @Override
    public final void onConnectionResult(ConnectionResult connectionResult) {
        boolean success = connectionResult.isSuccess();
        Session session = this.session;
        if (success) {
            String accountName = session.getAccountName();
            session.notifyConnected(null, accountName);
        } else {
            ConnectionFailedListener failedListener = session.connectionListener;
            // With no listener registered, a failed result is dropped.
            if (failedListener != null) {
                failedListener.onConnectionFailed(connectionResult);
            }
        }
    }
}
