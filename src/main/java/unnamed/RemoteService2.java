/*
 * Binder interface type extending IInterface that adds no members.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService2 extends IInterface {
}
