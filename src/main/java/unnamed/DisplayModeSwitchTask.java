/*
 * Asks a bound overlay service to switch display mode. run packs the caller's package and the mode
 * into a Bundle and reports it to the target's primary and secondary listeners as events of kinds
 * 0 and 5. It then writes the bundle and a DisplayModeCallback into a parcel sent with transaction
 * code 3. A missing binding throws NullPointerException, a missing service returns quietly, and a
 * RemoteException is logged with the mode and caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public final class DisplayModeSwitchTask implements Runnable {
    public final OverlayListeners target;
   public final OverlayDisplayClient callback;
    public final byte displayMode;
   public final AdViewabilityHelper controller;

   public DisplayModeSwitchTask(OverlayDisplayClient callback, OverlayListeners target, int displayMode, AdViewabilityHelper controller) {
      this.callback = callback;
      this.target = target;
      // The mode is narrowed to a byte: values outside -128..127 wrap, so 200 is stored and sent
      // as -56.
      this.displayMode = (byte)displayMode;
      this.controller = controller;
   }

    @Override
   public final void run() {
      OverlayListeners target = this.target;
      byte displayMode = this.displayMode;
      AdViewabilityHelper controller = this.controller;
      OverlayDisplayClient client = this.callback;
      final String callerPackage = client.callerPackage;

      try {
         ServiceBinding binding = client.binding;
         if (binding == null) {
            throw null;
         }

         OverlayService service = (OverlayService)binding.service;
         if (service == null) {
            return;
         }

         Bundle bundle = new Bundle();
         bundle.putString("callerPackage", callerPackage);
         bundle.putInt("displayMode", displayMode);
         OverlayDisplayClient.dispatch(target.primary, new BundleEvent(bundle, (byte)0));
         OverlayDisplayClient.dispatch(target.secondary, new BundleEvent(bundle, (byte)5));
         DisplayModeCallback resultCallback = new DisplayModeCallback(client, controller);
         BinderProxy2 proxy = (OverlayServiceProxy)service;
         Parcel data = proxy.newRequestForKind();
         ParcelWriter.writeParcelable(data, bundle);
         ParcelWriter.writeBinder(data, resultCallback);
         proxy.transactOnewayChecked(data, 3);
      } catch (RemoteException e) {
         OverlayDisplayClient.logger.error(e, "switchDisplayMode overlay display to %d from: %s", (int) displayMode, callerPackage);
         return;
      }
   }
}
