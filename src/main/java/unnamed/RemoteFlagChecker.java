/*
 * Readiness source that asks a remote client whether its flag is set. A RemoteException is logged
 * and reported as not ready.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteFlagChecker implements RemoteStatusSource {
    public final DataBlock client;
    public final VideoControllerHolder lock = new VideoControllerHolder();

    public RemoteFlagChecker(DataBlock client) {
        this.client = client;
    }

    public final boolean isReady() {
        try {
            // keeps the RemoteException handler reachable
            if (false) {
                throw (RemoteException) null;
            }
            // Each call makes a fresh query to the client, and no result is cached here.
            return client.isFlagSet();
        } catch (RemoteException remoteException) {
            // The warning carries an empty message, and only the exception identifies the failure.
            AdLog.warn("", remoteException);
            return false;
        }
    }
}
