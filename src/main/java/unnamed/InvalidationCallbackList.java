package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

import java.util.HashMap;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        RemoteInvalidationCallback service = (RemoteInvalidationCallback) callback;
        HashMap clients = this.service.b;
        int intValue = ((Integer) cookie).intValue();
        clients.remove(intValue);
    }
}
