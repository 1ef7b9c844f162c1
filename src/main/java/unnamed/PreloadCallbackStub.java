/*
 * Binder stub for the ads preload callback interface that turns incoming transactions into calls
 * on a PreloadCallback. onTransact reads the parcel and dispatches to onAdPreloaded or onAdInfo.
 * Each of these resolves the info through MobileAdsSingleton and, if a value is present, hands it
 * to a PreloadCallbackConsumer tagged 0 or 1 for the two events.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.preload.PreloadCallback;

public final class PreloadCallbackStub extends BinderStub5 implements AdListener {
   public final PreloadCallback callback;

   public PreloadCallbackStub(MobileAdsSingleton ads, PreloadCallback callback) {
      super("com.google.android.gms.ads.internal.client.IAdPreloadCallback");
      this.callback = callback;
   }

   @Override
   public final void onAdInfo(PaidReactionKey info) {
      MobileAdsSingleton.resolve(info).ifPresent(new PreloadCallbackConsumer(this.callback, (byte)1));
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Code 1 means preloaded and code 2 means ad info; any other code returns false without
      // touching reply.
      if(code != 1) {
         if(code != 2) {
            return false;
         }

         PaidReactionKey info = (PaidReactionKey)ParcelUtils4.readParcelable(data, PaidReactionKey.CREATOR);
         ParcelUtils4.ensureConsumed(data);
         this.onAdInfo(info);
      } else {
         PaidReactionKey info = (PaidReactionKey)ParcelUtils4.readParcelable(data, PaidReactionKey.CREATOR);
         ParcelUtils4.ensureConsumed(data);
         this.onAdPreloaded(info);
      }

      reply.writeNoException();
      return true;
   }

   @Override
   public final void onAdPreloaded(PaidReactionKey info) {
      MobileAdsSingleton.resolve(info).ifPresent(new PreloadCallbackConsumer(this.callback, (byte)0));
   }
}
