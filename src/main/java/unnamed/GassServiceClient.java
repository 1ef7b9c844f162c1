/*
 * Google Play services client that binds through the START action and requires the minimum APK
 * version given at construction. It turns the service binder into a BinderProxy for the
 * IGassService interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class GassServiceClient extends BaseGmsClient {

    public final int apiVersion;

    public GassServiceClient(int apiVersion, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
                        BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener, Context context, Looper looper) {
        super(context, looper, 116, connectionCallbacks, connectionFailedListener, null);
        this.apiVersion = apiVersion;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
        // A same-process binder can return its local interface; when that is already a BinderProxy
        // it is reused instead of being wrapped again.
        if (queryLocalInterface instanceof BinderProxy) {
            return (BinderProxy) queryLocalInterface;
        }
        return new BinderProxy(iBinder, "com.google.android.gms.gass.internal.IGassService", (byte) 11);
    }

    @Override
    public final int getMinApkVersion() {
        // The version passed to the constructor is the minimum services APK version this
        // connection requires.
        return apiVersion;
    }

    @Override
    public final String getServiceDescriptor() {
        // Kept equal to the descriptor used in createServiceInterface.
        return "com.google.android.gms.gass.internal.IGassService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.gass.START";
    }
}
