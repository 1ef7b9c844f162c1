/*
 * An empty extension of IInterface that declares no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
}
