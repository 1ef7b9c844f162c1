/*
 * Receives load-callback transactions on a binder and dispatches them by code to the abstract
 * onEvent and onData methods. Code 1 delivers an ad interface, code 3 a response-info parcel, and
 * code 2 an int that is read and dropped.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AppOpenAdLoadCallbackStub extends BinderStub5 implements ILoadCallback {
   public AppOpenAdLoadCallbackStub() {
      super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      if(code != 1) {
         if(code != 2) {
            if(code != 3) {
               // Unknown codes return false without writing to the reply parcel.
               return false;
            } else {
               ResponseInfoParcel info = (ResponseInfoParcel)ParcelUtils4.readTyped(data, ResponseInfoParcel.CREATOR);
               ParcelUtils4.checkNoData(data);
               this.onData(info);
            }
         } else {
            // No callback runs for code 2, yet the call still reports success.
            data.readInt();
            ParcelUtils4.checkNoData(data);
         }
      } else {
         IBinder binder = data.readStrongBinder();
         EventData ad;
         if(binder == null) {
            ad = null;
         } else {
            // A same-process binder of the right type is used directly; anything else is wrapped
            // in InterfaceProxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
            if(local instanceof EventData) {
               ad = (EventData)local;
            } else {
               ad = new InterfaceProxy(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd", (byte)11);
            }
         }

         ParcelUtils4.checkNoData(data);
         this.onEvent(ad);
      }

      reply.writeNoException();
      return true;
   }
}
