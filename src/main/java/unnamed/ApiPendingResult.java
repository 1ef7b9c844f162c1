/*
 * A base pending result bound to an API client. The constructor passes the client to the
 * superclass, runs null checks on both the client and the key, and keeps both the key and its
 * inner clientKey. Subclasses implement execute against a remote client, and setFailure accepts
 * only a non-success status, which it turns into the subclass's failed result.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class ApiPendingResult extends BasePendingResult implements AppSearchCallback {
    public final ApiClientKey api;
    public final ClientKey key;

    public ApiPendingResult(ClientKey clientKey, ApiClient apiClient) {
        super(apiClient);
        Preconditions2.checkNotNull(apiClient, "GoogleApiClient must not be null");
        Preconditions2.checkNotNull(clientKey, "Api must not be null");
        this.api = clientKey.clientKey;
        this.key = clientKey;
    }

    public abstract void execute(RemoteClient remoteClient) throws RemoteException;

    public final void setFailure(Status status) {
        Preconditions2.checkArgument("Failed result must not be success", !status.isSuccess());
        setResult(createFailedResult(status));
    }
}
