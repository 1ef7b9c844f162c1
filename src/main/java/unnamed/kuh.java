/*
 * Abstract Binder base that also implements l8i and IInterface; field a is zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class kuh extends Binder implements l8i, IInterface {

    public static final int a;

    public kuh() {
    }

    static {
        a = 0;
    }
}
