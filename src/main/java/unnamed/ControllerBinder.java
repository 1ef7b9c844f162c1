package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The media session library's binder interface of a media controller
 * (androidx.media3.session.IMediaController), which the session calls back.
 */
public interface ControllerBinder extends IInterface {
    void sendRequest(int requestCode, Bundle args) throws RemoteException;
}
