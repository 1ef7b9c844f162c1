/*
 * Wraps an IBinder as an IInterface and passes the binder, descriptor and type byte unchanged to
 * BinderProxy2.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class CastServiceProxy extends BinderProxy2 implements IInterface {
   public CastServiceProxy(IBinder binder, String descriptor, byte type) {
      super(binder, descriptor, type);
   }
}
