/*
 * Connects to Google Play services' SMS Retriever API service by filling in the hooks of a base
 * client class: the service descriptor name, the start action to bind with, the feature array, and
 * the fixed values returned by m and D. c turns the binder received on connection into a vbj. It
 * reuses the local interface when the binder offers one of that type and otherwise wraps the
 * binder in a new vbj. A null binder gives null.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class SmsRetrieverClient extends yt5 {
    public SmsRetrieverClient(int serviceId, eu5 connectionCallbacks, fu5 connectionFailedListener, bud clientSettings, Context context, Looper looper) {
        super(serviceId, connectionCallbacks, connectionFailedListener, clientSettings, context, looper);
    }

    @Override
    public final jx4[] h() {
        return t6h.b;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        return iInterfaceQueryLocalInterface instanceof vbj ? (vbj) iInterfaceQueryLocalInterface : new vbj(iBinder);
    }

    @Override
    public final String s() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean D() {
        return true;
    }

    @Override
    public final int m() {
        return 12451000;
    }
}
