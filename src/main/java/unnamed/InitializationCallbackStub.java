/*
 * Binder stub for initialization results: transaction code 1 carries a typed list of
 * AdsSplashInfo, which is passed to onResultsReceived, and any other code returns false. The kind
 * byte chooses the receiver: 0 hands the list to a ConfigSnapshot, and any other value completes
 * initialization on a MobileAdsSingleton.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public final class InitializationCallbackStub extends BaseBinderStub implements InitializationStatusCallback {
    public final byte kind;
    public final Object target;

    public InitializationCallbackStub(Object obj, byte b) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            ArrayList createTypedArrayList = parcel.createTypedArrayList(AdsSplashInfo.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onResultsReceived(createTypedArrayList);
            // Writes the no-exception header so the caller reads a successful reply.
            reply.writeNoException();
            return true;
        }
        return false;
    }

    @Override
    public final void onResultsReceived(List list) {
        switch (this.kind) {
            case 0:
                ((ConfigSnapshot) this.target).loadEntries(list);
                return;
            default:
                ArrayList listeners;
                Object lock = ((MobileAdsSingleton) this.target).lock;
                // Flags change and the pending listeners are copied and cleared under the
                // singleton's lock. Listeners are called only after the lock is released, so one
                // that calls back into the singleton does not run while the lock is held.
                synchronized (lock) {
                    ((MobileAdsSingleton) this.target).initializing = false;
                    ((MobileAdsSingleton) this.target).initialized = true;
                    listeners = new ArrayList(((MobileAdsSingleton) this.target).listeners);
                    ((MobileAdsSingleton) this.target).listeners.clear();
                }
                // One status object built from the list is passed to all listeners.
                AdapterStatusMap status = MobileAdsSingleton.createStatus(list);
                int size = listeners.size();
                for (int i = 0; i < size; i++) {
                    ((OnInitializationCompleteListener) listeners.get(i)).onInitializationComplete(status);
                }
                return;
        }
    }
}
