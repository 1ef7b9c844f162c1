/*
 * Declares no methods of its own beyond those inherited from IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackInterface extends IInterface {}
