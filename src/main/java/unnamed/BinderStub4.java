/*
 * Abstract Binder base implementing BinderInterface, with VERSION_CODE fixed at zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub4 extends Binder implements BinderInterface {
    public static final int VERSION_CODE;

    static {
        VERSION_CODE = 0;
    }
}
