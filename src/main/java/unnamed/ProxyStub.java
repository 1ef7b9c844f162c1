/*
 * Binder proxy whose release call sends transaction code 1 to the remote service and expects no
 * result.
 */
package unnamed;

import android.os.IBinder;

public final class ProxyStub extends BinderProxy2 implements ReleasableService {

    @Override
    public final void release() {
        transactVoidReply(newRequestForKind(), 1);
    }

    public ProxyStub(IBinder remote, String descriptor, byte id) {
        super(remote, descriptor, id);
    }
}
