/*
 * Passes a remote binder, descriptor and slot unchanged to BinderProxy2.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxyImpl extends BinderProxy2 {

    public BinderProxyImpl(IBinder remote, String descriptor, byte slot) {
        super(remote, descriptor, slot);
    }
}
