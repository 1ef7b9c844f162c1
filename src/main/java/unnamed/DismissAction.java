/*
 * Dialog dismiss listener that runs a stored callback; the action code only decides whether a null
 * callback is tolerated.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import org.telegram.ui.PhotoViewer;

public final class DismissAction implements DialogInterface.OnDismissListener {

     public final byte action;
     public final Runnable callback;

     public DismissAction(Runnable callback, byte action) {
          this.action = action;
          this.callback = callback;
     }

     @Override
     public final void onDismiss(DialogInterface dialog) {
          byte action = this.action;
          Runnable callback = this.callback;
          switch (action) {
          // Codes 0, 2 and 3 skip a null callback, as do all codes below 0 or above 6.
          case 0:
          case 2:
          case 3:
               if (callback != null) {
                    callback.run();
               }
               return;
          // Codes 1, 4, 5 and 6 run the callback without a check, so they need a non-null callback
          // or they throw NullPointerException.
          case 1:
          case 4:
          case 5:
               callback.run();
               return;
          case 6:
               {
                    Drawable[] drawables = PhotoViewer.sharedDrawables;
                    callback.run();
                    return;
               }
          default:
               if (callback != null) {
                    callback.run();
               }
               return;
          }
     }
}
