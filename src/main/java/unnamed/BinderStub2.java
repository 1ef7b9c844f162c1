/*
 * Abstract Binder base that implements k2l and IInterface and fixes TRANSACTION_BASE at 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub2 extends Binder implements k2l, IInterface {
    public static final int TRANSACTION_BASE;

    static {
        TRANSACTION_BASE = 0;
    }
}
