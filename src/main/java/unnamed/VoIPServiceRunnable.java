/*
 * Deferred call that forwards the stored integer to one static VoIPService method chosen by type.
 * Types 0 to 4 each map to their own method, and any other type goes to updateValue.
 */
package unnamed;

import org.telegram.messenger.voip.VoIPService;

public final class VoIPServiceRunnable implements Runnable {
   public final byte type;
   public final VoIPService service;
   public final int value;

   public VoIPServiceRunnable(VoIPService service, int value, byte type) {
      super();
      this.type = type;
      this.service = service;
      this.value = value;
   }

   @Override
   public final void run() {
      // The service and value are fixed at construction and passed unchanged whenever run
      // executes.
      switch (this.type) {
         case 0:
            VoIPService.dispatchValue(this.service, this.value);
            break;
         case 1:
            VoIPService.handleValue(this.service, this.value);
            break;
         case 2:
            VoIPService.applyValue(this.service, this.value);
            break;
         case 3:
            VoIPService.processValue(this.service, this.value);
            break;
         case 4:
            VoIPService.notifyValue(this.service, this.value);
            break;
         default:
            VoIPService.updateValue(this.service, this.value);
      }

   }
}
