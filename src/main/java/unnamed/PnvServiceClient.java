/*
 * Configures a ConnectionClient for a Play services binder interface that is named by a fixed
 * descriptor. It supplies the descriptor, the start action, the feature list and a minimum APK
 * version, and turns the connected IBinder into an FpnvService. Auto-connect and the Google Play
 * services requirement are both switched on, and null arguments make dump and getRemoteService
 * return early.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class PnvServiceClient extends ConnectionClient {

    public PnvServiceClient(final int i, final ConnectedListener connectedListener, final ConnectionFailedListener failedListener,
                                final ClientConfig config, final Context context, final Looper looper) {
        super(i, connectedListener, failedListener, config, context, looper);
    }

    @Override
    public final IInterface createServiceInterface(final IBinder iBinder) {
        // getClass() throws NullPointerException for a null binder before any lookup.
        iBinder.getClass();
        final int marker = FpnvServiceStub.marker;
        // queryLocalInterface returns the in-process implementation when the binder lives in this
        // process. Otherwise the binder is wrapped in a proxy for cross-process calls. The
        // descriptor string must match getServiceDescriptor.
        final IInterface localInterface = iBinder.queryLocalInterface("com.google.firebase.pnv.internal.IFpnvService");
        if (localInterface instanceof FpnvService) {
            return (FpnvService) localInterface;
        }
        return new FpnvServiceProxy(iBinder);
    }

    @Override
    public final void dump(final String prefix, final FileDescriptor fd, final PrintWriter pw, final String[] args) {
        // A null descriptor or a null argument array skips dumping entirely rather than passing
        // the nulls up.
        if (fd == null || args == null) {
            return;
        }
        super.dump(prefix, fd, pw, args);
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return FpnvFeatures.ALL;
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final void getRemoteService(final AccountAccessor accountAccessor, final Set set) {
        // A null scope set returns without calling the base implementation, so no request is made.
        if (set == null) {
            return;
        }
        super.getRemoteService(accountAccessor, set);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.firebase.pnv.internal.IFpnvService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.firebase.fpnv.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final boolean shouldAutoConnect() {
        return true;
    }
}
