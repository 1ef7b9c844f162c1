/*
 * A Binder client proxy whose cancel sends an empty request from newRequest through
 * BinderProxy2.transactOnewayCode2.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCancelProxy extends BinderProxy2 implements RemoteCancelListener {
    public RemoteCancelProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }

    @Override
    public final void cancel() {
        transactOnewayCode2(newRequest());
    }
}
