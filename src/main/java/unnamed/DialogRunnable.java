/*
 * Runs a two-step dialog sequence. Action 0 deactivates the host's controller, then posts action 1
 * to the UI thread. Any other action shows a ChatDialog built from the controller payload, but
 * only if the context is still alive.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class DialogRunnable implements Runnable {
   public final byte action;
   public final Context context;
   public final ChatPresenter host;

   public DialogRunnable(ChatPresenter host, Context context, byte action) {
      this.action = action;
      this.host = host;
      this.context = context;
   }

   @Override
   public final void run() {
      byte action = this.action;
      Context context = this.context;
      ChatPresenter host = this.host;
      switch(action) {
      case 0:
         host.controller.setActive(false);
         // The dialog is shown on a later UI-thread pass, after setActive(false) has already taken
         // effect.
         AndroidUtilities.runOnUIThread(new DialogRunnable(host, context, (byte)1));
         break;
      default:
         if (AppUtils.isContextAlive(context)) {
            (new ChatDialog(43, host.controller.payload, context)).show();
         }
      }

   }
}
