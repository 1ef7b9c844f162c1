/*
 * Binder-style callback interface whose three methods report an error code, a ResultItem or a
 * status code; each may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface PhotoServiceCallback extends IInterface {
   void onError(int i) throws RemoteException;

   void onResult(ResultItem item) throws RemoteException;

   void onStatus(int i) throws RemoteException;
}
