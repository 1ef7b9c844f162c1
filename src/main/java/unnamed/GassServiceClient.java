package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class GassServiceClient extends BaseServiceClient {

    public final int apiVersion;

    public GassServiceClient(int apiVersion, ConnectionCallbacksHandler connectionCallbacks,
                        ConnectionFailureHandler connectionFailedListener, Context context, Looper looper) {
        super(116, connectionCallbacks, connectionFailedListener, context, looper);
        this.apiVersion = apiVersion;
    }

    @Override
    public final IInterface createInterface(IBinder iBinder) {
        // A null binder gives null instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // An in-process binder returns its local object, which is reused if it is already the
        // proxy type. Otherwise a new proxy wraps the remote binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
        if (queryLocalInterface instanceof BinderInterfaceProxy) {
            return (BinderInterfaceProxy) queryLocalInterface;
        }
        return new BinderInterfaceProxy(iBinder, "com.google.android.gms.gass.internal.IGassService", (byte) 11);
    }

    @Override
    public final int getApiVersion() {
        return apiVersion;
    }

    @Override
    public final String getServiceDescriptor() {
        // Kept equal to the descriptor used in createInterface.
        return "com.google.android.gms.gass.internal.IGassService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.gass.START";
    }
}
