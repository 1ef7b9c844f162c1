package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class emf extends yt5 {
    public final Context context;

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        return emf.adaptService(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12200000;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in adaptService.
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.safetynet.service.START";
    }

    @Override
    public final boolean requiresPlayServices() {
        return true;
    }


    public emf(eu5 connectionCallbacks, fu5 connectionFailedListener, bud settings, Context context, Looper looper) {
        super(45, connectionCallbacks, connectionFailedListener, settings, context, looper);
        this.context = context;
    }

    private static ecj adaptService(IBinder iBinder) {
        // A null binder yields null. A local object of the expected type is used directly;
        // otherwise the binder is wrapped in a proxy.
        if (iBinder == null) {
            return null;
        } else {
            IInterface interfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
            if (interfaceQueryLocalInterface instanceof ecj) {
                return (ecj) interfaceQueryLocalInterface;
            } else {
                return new ecj(iBinder);
            }
        }
    }
}
