/*
 * Abstract Binder that also implements BinderInterface and IInterface; TRANSACTION_DEFAULT is
 * zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub3 extends Binder implements BinderInterface, IInterface {
    public static final int TRANSACTION_DEFAULT;
    static {
        TRANSACTION_DEFAULT = 0;
    }
}
