/*
 * Marker interface extending IInterface, declaring no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface3 extends IInterface {
}
