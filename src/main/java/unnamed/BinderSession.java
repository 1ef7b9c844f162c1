/*
 * Final subclass of BinderProxy2 that only forwards its constructor arguments.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BinderProxy2 {

    public BinderSession(IBinder binder, String descriptor, byte flag) {
        super(binder, descriptor, flag);
    }
}
