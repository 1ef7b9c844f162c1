/*
 * Binder interface exposing an adapter creator and a lite SDK version.
 */
package unnamed;

import android.os.IInterface;

public interface IMobileAdsBinder extends IInterface {
    RemoteService getAdapterCreator();

    ParcelableLocation getLiteSdkVersion();
}
