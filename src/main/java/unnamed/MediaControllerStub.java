/*
 * A Binder base for the media3 controller interface. Its static asInterface turns an IBinder into
 * a ControllerBinder: null gives null, a local object that implements it is returned as is, and
 * anything else is wrapped in a new MediaControllerProxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class MediaControllerStub extends Binder implements ControllerBinder {
   public static ControllerBinder asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("androidx.media3.session.IMediaController");
         if (local != null && local instanceof ControllerBinder) {
            return (ControllerBinder)local;
         } else {
            MediaControllerProxy proxy = new MediaControllerProxy();
            proxy.binder = binder;
            return proxy;
         }
      }
   }
}
