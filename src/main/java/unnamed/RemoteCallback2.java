/*
 * Declares a binder interface type that adds no methods beyond IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback2 extends IInterface {}
