/*
 * Adds nothing to BinderProxy2; binder, descriptor and kind are passed straight through.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinderProxy extends BinderProxy2 {
    public RemoteBinderProxy(IBinder binder, String descriptor, byte kind) {
        super(binder, descriptor, kind);
    }
}
