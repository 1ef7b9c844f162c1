/*
 * Google Play services client for the SafetyNet service. It supplies the service descriptor and
 * start action, requires Play services at the given minimum APK version, and turns the bound
 * IBinder into a BinderConnection5 for calls. The GmsClient base does the connecting, using the
 * callbacks, settings and looper passed through the constructor.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class SafetyNetGmsClient extends GmsClient {
    public final Context context;

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        return SafetyNetGmsClient.adaptService(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12200000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.safetynet.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }


    public SafetyNetGmsClient(ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener, ClientSettings settings, Context context, Looper looper) {
        // The constant 45 fills the service id parameter of the GmsClient constructor.
        super(context, looper, 45, settings, connectionCallbacks, connectionFailedListener);
        this.context = context;
    }

    private static BinderConnection5 adaptService(IBinder iBinder) {
        // A null binder yields null. queryLocalInterface returns an object only when the binder
        // lives in this process. If that object is already a BinderConnection5 it is used
        // directly; otherwise the binder is wrapped with the same descriptor.
        if (iBinder == null) {
            return null;
        } else {
            IInterface interfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
            if (interfaceQueryLocalInterface instanceof BinderConnection5) {
                return (BinderConnection5) interfaceQueryLocalInterface;
            } else {
                return new BinderConnection5(iBinder, "com.google.android.gms.safetynet.internal.ISafetyNetService", (byte) 0);
            }
        }
    }
}
