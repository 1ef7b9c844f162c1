/*
 * Client for the Cast service in Google Play services: it names the service interface and the bind
 * action, and turns the bound IBinder into an atf interface object, while connection handling
 * comes from yt5 through the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastClient extends yt5 {

    @Override
    public final boolean D() {
        return true;
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        // A null binder gives a null interface.
        if (iBinder == null) return null;
        // queryLocalInterface returns an object only when the service lives in the same process;
        // an existing atf is reused, otherwise the binder is wrapped in a new atf with the same
        // descriptor.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        return iInterface instanceof atf ? (atf) iInterface : new atf(iBinder, "com.google.android.gms.cast.internal.ICastService", (byte) 3);
    }

    @Override
    public final jx4[] h() {
        return gbh.e;
    }

    @Override
    public final int m() {
        return 12451000;
    }

    @Override
    public final String q() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    public CastClient(int i, eu5 connectionCallbacks, fu5 connectionFailedListener, bud clientSettings, Context context, Looper looper) {
        super(i, connectionCallbacks, connectionFailedListener, clientSettings, context, looper);
    }
}
