/*
 * Abstract IAccountAccessor binder stub; its constructor passes zero to BinderStubBase, and
 * DEFAULT_FLAGS is zero.
 */
package unnamed;

import com.google.android.gms.common.internal.IAccountAccessor;

public abstract class AbstractRequest extends BinderStubBase implements IAccountAccessor {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractRequest() {
        super(0);
    }
}
