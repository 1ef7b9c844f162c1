/*
 * Handles a connection failure by treating the owner as an AccountInstance and, unless it is
 * closed, marking it disconnected; if an update was in progress, the updating flag is cleared
 * before onUpdateFinished is called.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

import org.telegram.messenger.AccountInstance;

public final class ConnectionFailureListener implements fu5 {

    public final ConnectionOwner owner;

    public ConnectionFailureListener(ConnectionOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {

        AccountInstance instance = (AccountInstance) owner;
        if (!instance.closed) {

            instance.connected = Boolean.FALSE;

            boolean wasUpdating = instance.updating;
            if (wasUpdating) {
                instance.updating = false;
                instance.onUpdateFinished();
            }

        }
    }
}
