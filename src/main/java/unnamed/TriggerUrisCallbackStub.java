/*
 * Binder stub that receives a list of trigger URIs from a remote call and hands it to a waiting
 * thread through a shared AtomicReference. onTransact accepts only code 2, unpacks the typed list
 * and passes it on. onItemsReceived stores the list and wakes any threads waiting on the
 * reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends BinderStub implements ResultListenerAidl {
   public final AtomicReference resultRef;

   public TriggerUrisCallbackStub(MeasurementClient client, AtomicReference reference) {
      super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
      this.resultRef = reference;
   }

   @Override
   public final void onItemsReceived(List data) {
      AtomicReference ref = this.resultRef;
      // Setting and notifying under the same monitor means a thread waiting on ref finds the list
      // stored when it wakes.
      synchronized(ref) {
         ref.set(data);
         ref.notifyAll();
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Any other code returns false, which leaves the transaction unhandled here.
      if (code != 2) {
         return false;
      } else {
         ArrayList items = data.createTypedArrayList(TriggerUriParcel.CREATOR);
         ParcelUtils4.enforceNoDataAvail(data);
         this.onItemsReceived(items);
         return true;
      }
   }
}
