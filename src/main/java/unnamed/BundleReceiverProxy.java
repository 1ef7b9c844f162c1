/*
 * Binder proxy for the IBundleReceiver interface that sends a bundle to the remote side.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxy2 implements BundleListener {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", (byte) 13);
    }

    @Override
    public final void sendBundle(Bundle bundle) {
        Parcel newRequestForKind = newRequestForKind();
        ParcelUtils4.writeParcelable(newRequestForKind, bundle);
        // The bundle is written into a fresh request parcel and sent as transaction code 1 with no
        // reply read.
        transactSwitchedVoid(newRequestForKind, 1);
    }
}
