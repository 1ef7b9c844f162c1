/*
 * Marker interface extending Android's IInterface, with no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface ClientInterface extends IInterface {
}
