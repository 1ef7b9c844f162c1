/*
 * A click listener whose type byte selects one of three actions on a DialogOwner. Type 0 flips the
 * toggled flag and type 1 refreshes. Any other type posts a storage task for every dialog with
 * pending items, or shows a toast when none are pending.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.telegram.messenger.LocaleController;

public final class ActionClickListener2 implements View.OnClickListener {
   public final byte type;
   public final DialogOwner fragment;

   public ActionClickListener2(DialogOwner fragment, byte type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      byte type = this.type;
      DialogOwner fragment = this.fragment;
      switch(type) {
         case 0:
            // XOR with true inverts the flag.
            fragment.toggled ^= true;
            break;
         case 1:
            fragment.refresh();
            break;
         default:
            HashMap pending = PreferencesHolder.pendingMap();
            if (!pending.isEmpty()) {
               fragment.pendingItems = new ArrayList<>();
               int size = pending.size();
               // completed is reset before posting. Each callback receives the total dialog count,
               // so progress can be measured against it.
               fragment.completed = 0;

               for(Long dialogId : (Set<Long>)pending.keySet()) {
                  ArrayList items = PreferencesHolder.pendingFor(dialogId);
                  BotResultsStore storage = fragment.getMessagesStorage();
                  long dialogIdValue = dialogId;
                  UploadCallback callback = new UploadCallback(fragment, dialogId, size, (byte)6, false);
                  // Each dialog's items are handed to storage on its queue, so the work runs off
                  // this click.
                  storage.queue.post(new StorageTask(storage, items, dialogIdValue, callback, (byte)2));
               }
            } else {
               Toaster.show(fragment.getParentActivity(), LocaleController.getString(2131752348, null));
            }
      }

   }
}
