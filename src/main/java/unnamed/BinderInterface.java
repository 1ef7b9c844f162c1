package unnamed;

import android.os.IInterface;

/**
 * The services library's interface of an object handed across a binder (a wrapped object, a
 * callback): the binder side of it is all that the implementors share.
 */
public interface BinderInterface extends IInterface {
}
