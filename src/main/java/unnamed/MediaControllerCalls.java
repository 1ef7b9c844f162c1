/*
 * Sends a command with no arguments to a remote media3 session controller over Binder. Only a
 * proxy binder is handled: a Parcel gets the interface token and one zero int and goes out one-way
 * as transaction 3006. A RemoteException is caught and dropped, and other binder types are
 * ignored.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class MediaControllerCalls
{
    public static void sendCommand(final ControllerBinder controllerBinder) {
        if (controllerBinder instanceof MediaControllerProxy) {
            try {
                // Only a MediaControllerProxy reaches this cast.
                final MediaControllerProxy mediaControllerProxy = (MediaControllerProxy)controllerBinder;
                final Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.media3.session.IMediaController");
                    obtain.writeInt(0);
                    // One-way transaction, no reply parcel.
                    mediaControllerProxy.binder.transact(3006, obtain, null, 1);
                }
                finally {
                    // Runs even if transact throws, so the pooled Parcel is always returned.
                    obtain.recycle();
                }
            }
            catch (RemoteException ex) {}
        }
    }
}
