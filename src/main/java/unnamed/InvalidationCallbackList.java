/*
 * Remote callback list for Room's multi-instance invalidation service; when a registered client
 * process dies, its entry is dropped from the service's client-name map.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.MultiInstanceInvalidationService;

import java.util.Map;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        IMultiInstanceInvalidationCallback service = (IMultiInstanceInvalidationCallback) callback;
        Map clients = this.service.getClientNames$room_runtime_release();
        // The cookie must be the Integer client id given at registration, since it is the map key
        // removed here.
        clients.remove(((Integer) cookie).intValue());
    }
}
