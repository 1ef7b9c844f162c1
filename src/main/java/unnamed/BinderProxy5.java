/*
 * Minimal IInterface that wraps the IBinder it is given and returns it from asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderProxy5 implements IInterface {
   public final IBinder binder;

   public BinderProxy5(IBinder binder) {
      this.binder = binder;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }
}
