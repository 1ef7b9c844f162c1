/*
 * Shows a TL error inside a sheet when run. All four type branches make the same
 * ErrorUtils.showError call with the sheet's container, its render host and false, so the type
 * byte does not change the behaviour.
 */
package unnamed;

import android.widget.FrameLayout;

import org.telegram.tgnet.TLRPC;

public final class ErrorNotifyTask implements Runnable {
   public final byte type;
   public final SheetDialog sheet;
   public final TLRPC.TL_error error;

   public ErrorNotifyTask(SheetDialog sheet, TLRPC.TL_error error, byte type) {
      this.type = type;
      this.sheet = sheet;
      this.error = error;
   }

   public final void run() {
      switch (this.type) {
         case 0:
            // The cast requires the sheet's container to be a FrameLayout; any other view type
            // throws ClassCastException.
            ErrorUtils.showError((FrameLayout)this.sheet.container, this.sheet.renderHost, this.error, false);
            break;
         case 1:
            ErrorUtils.showError((FrameLayout)this.sheet.container, this.sheet.renderHost, this.error, false);
            break;
         case 2:
            ErrorUtils.showError((FrameLayout)this.sheet.container, this.sheet.renderHost, this.error, false);
            break;
         default:
            ErrorUtils.showError((FrameLayout)this.sheet.container, this.sheet.renderHost, this.error, false);
      }

   }
}
