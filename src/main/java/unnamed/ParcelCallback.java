/*
 * Binder interface that delivers a response string together with a ServiceCallback.
 */
package unnamed;

import android.os.IInterface;

public interface ParcelCallback extends IInterface {
   void onCompleted(ServiceCallback callback, String response);
}
