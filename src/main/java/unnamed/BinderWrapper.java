/*
 * Exposes a settable IBinder field as a ParcelableBinder through asBinder().
 */
package unnamed;

import android.os.IBinder;

public final class BinderWrapper implements ParcelableBinder {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
