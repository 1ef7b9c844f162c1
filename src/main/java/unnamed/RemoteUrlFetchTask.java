/*
 * Starts a remote ad load once a service connection is up and reports any failure through callback
 * as FailureResult(1). The started flag is checked and set under lock, which limits each task to
 * one load attempt even if onConnected runs again.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

public final class RemoteUrlFetchTask extends ServiceCallbackTarget {
    public String cacheKey;
    public byte mode;

    @Override
    public void onConnected(Bundle bundle) {
        synchronized (RemoteUrlFetchTask.this.lock) {
            if (!this.started) {
                this.started = true;
                try {
                    byte b = this.mode;
                    // Mode 2 loads by config and mode 3 by cacheKey. In both modes, the
                    // USE_NEW_LOADER setting picks a FileSinkStub or a ParcelFileStub as the reply
                    // target.
                    if (b == 2) {
                        ((RemoteAdService) this.serviceHolder.getService()).loadAdFromKey(this.config, ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.USE_NEW_LOADER)).booleanValue() ? new FileSinkStub(RemoteUrlFetchTask.this.callback, this.config) : new ParcelFileStub(this));
                    } else if (b == 3) {
                        ((RemoteAdService) this.serviceHolder.getService()).loadAdFromUrl(this.cacheKey, ((Boolean) AppConfig2.INSTANCE.store.get(ConfigKeys.USE_NEW_LOADER)).booleanValue() ? new FileSinkStub(RemoteUrlFetchTask.this.callback, this.config) : new ParcelFileStub(this));
                    } else {
                        // Any other mode fails at once.
                        RemoteUrlFetchTask.this.callback.deliver(new FailureResult(1));
                    }
                } catch (RemoteException | IllegalArgumentException unused) {
                    RemoteUrlFetchTask.this.callback.deliver(new FailureResult(1));
                } catch (Throwable th) {
                    // Unexpected throwables are logged before the same failure result is
                    // delivered.
                    Clock.app.logger.error("RemoteUrlAndCacheKeyClientTask.onConnected", th);
                    RemoteUrlFetchTask.this.callback.deliver(new FailureResult(1));
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // There is no retry here; the failure result goes straight to the callback.
        Logger3.warn("Cannot connect to remote service, fallback to local instance.");
        FailureResult failedResult = new FailureResult(1);
        RemoteUrlFetchTask.this.callback.deliver(failedResult);
    }
}
