/*
 * Forwards a client's connection events to an attached ConnectionManager. The helper is not set by
 * the constructor and must be assigned before any callback runs, otherwise the null check fails
 * with the given message. Failures are handled under the manager's lock by its current state,
 * which receives this object's client key and sign-in flag.
 */
package unnamed;

import android.os.Bundle;

public final class ApiClientCallbacks implements ConnectionStateListener, ConnectionFailureListener {
    /**
     * Public and assigned from outside; every callback below checks it first.
     */
    public ConnectionManager helper;
    public final ClientApi clientKey;
    public final boolean signInOnly;

    public ApiClientCallbacks(ClientApi clientKey, boolean signInOnly) {
        this.clientKey = clientKey;
        this.signInOnly = signInOnly;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Preconditions2.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.helper.onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionOutcome result) {
        ClientApi clientKey = this.clientKey;
        boolean signInOnly = this.signInOnly;
        Preconditions2.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        ConnectionManager helper = this.helper;
        // The lock keeps the read of helper.state and the failure handling together, and the
        // finally block releases it even when the handler throws.
        helper.lock.lock();
        try {
            helper.state.handleConnectionFailure(result, clientKey, signInOnly);
        } finally {
            helper.lock.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        Preconditions2.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.helper.onConnectionSuspended(cause);
    }
}
