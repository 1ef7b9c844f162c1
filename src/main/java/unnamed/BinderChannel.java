/*
 * Passes the binder, descriptor and layer byte straight to BinderProxy2, adding nothing.
 */
package unnamed;

import android.os.IBinder;

public final class BinderChannel extends BinderProxy2 {

    public BinderChannel(IBinder binder, String descriptor, byte maxLayer) {
        super(binder, descriptor, maxLayer);
    }
}
