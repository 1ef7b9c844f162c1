/*
 * Final subclass of BinderProxy2 that forwards its binder, descriptor and kind unchanged.
 */
package unnamed;

import android.os.IBinder;

public final class BinderConnection extends BinderProxy2 {
    public BinderConnection(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}
