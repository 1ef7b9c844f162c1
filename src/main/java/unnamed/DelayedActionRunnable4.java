/*
 * Runs one deferred step on an InviteDialog, chosen by a byte code. Code 0 focuses the input field
 * and opens the keyboard, code 1 runs the optional dismiss callback and then dismisses, and any
 * other code queues a storage task with the invite's slug for the dialog's account.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesStorage;

public final class DelayedActionRunnable4 implements Runnable {
   public final byte action;
   public final InviteDialog dialog;

   public DelayedActionRunnable4(InviteDialog dialog, byte action) {
      this.action = action;
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      byte action = this.action;
      InviteDialog dialog = this.dialog;
      switch (action) {
         case 0:
            View view = dialog.inputField;
            view.requestFocus();
            AndroidUtilities.showKeyboard(view);
            break;
         case 1:
            // The callback, when set, runs before dismiss(), so it executes while the dialog is
            // still open; a null callback only skips this step.
            DismissCallback cb = dialog.dismissCallback;
            if (cb != null)
               cb.run();
            dialog.dismiss();
            break;
         default:
            int account = dialog.accountId;
            String slug = dialog.invite.slug;
            HashMap cache = InviteCache.entries;
            MessagesStorage controller = MessagesStorage.getInstance(account);
            // The task goes onto the storage work queue instead of running here, so it executes
            // later on that queue and not on the caller's thread.
            controller.workQueue.postRunnable(new ControllerTaskRunnable(controller, slug, (byte) 16));
      }
   }
}
