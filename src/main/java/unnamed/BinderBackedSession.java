package unnamed;

import android.os.IBinder;

/**
 * Adds nothing to BinderProxy2; all three arguments pass straight through.
 */
public final class BinderBackedSession extends BinderProxy2 {
    public BinderBackedSession(IBinder binder, String interfaceName, byte transactionCode) {
        super(binder, interfaceName, transactionCode);
    }
}
