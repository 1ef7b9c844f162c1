package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The ad SDK's binder interface of a native ad image (INativeAdImage): its drawable, wrapped as an
 * object handle, its address, scale and size.
 */
public interface NativeAdImageInterface extends IInterface {
    RequestContext getWrappedDrawable() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getWidth() throws RemoteException;

    int getHeight() throws RemoteException;
}
