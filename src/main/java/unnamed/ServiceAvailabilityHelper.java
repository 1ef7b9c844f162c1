/*
 * Availability check that reports services as available, returning 0, when a config flag says to
 * assume so. Otherwise it defers to the parent check.
 */
package unnamed;

import android.content.Context;

public final class ServiceAvailabilityHelper extends PlayServicesAvailability {
   @Override
   public final int getServiceAvailability(Context context) {
      FlagValue flag = ConfigKeys.assumeServicesAvailable;
      if ((Boolean)AppConfig2.INSTANCE.store.get(flag)) {
         return 0;
      } else {
         return super.getServiceAvailability(context);
      }
   }

   public ServiceAvailabilityHelper(byte mode) {
      super(mode);
   }
}
