package unnamed;

import android.os.IBinder;

/**
 * Client binder proxy for a loaded app-open ad held by another process; every argument goes straight
 * to the superclass.
 */
public final class InterfaceProxy extends BinderProxy2 implements EventData {
    public InterfaceProxy(IBinder iBinder, String descriptor, byte kind) {
        super(iBinder, descriptor, kind);
    }
}
