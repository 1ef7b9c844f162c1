/*
 * Marker interface extending IInterface, adding no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface2 extends IInterface {
}
