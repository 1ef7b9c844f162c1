/*
 * Final subclass of BinderProxy2 that passes the binder proxy, descriptor and flags straight to
 * its parent constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection2 extends BinderProxy2 {
    public BinderConnection2(IBinder proxy, String descriptor, byte flags) {
        super(proxy, descriptor, flags);
    }
}
