/*
 * Binder interface for a remote callback that receives a ResultParcel and reports whether it is
 * connected.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallbackInterface2 extends IInterface {
    void notifyResult(ResultParcel out);
    boolean isConnected();
}
