/*
 * Binder proxy that adds nothing to BinderProxy2 beyond its constructor.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteCallStub extends BinderProxy2 {
    public RemoteCallStub(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}
