/*
 * A Runnable bound to one account that does one of two jobs, chosen by the kind byte. Kind 0 posts
 * a notification on that account's NotificationCenter. Any other kind empties the account's
 * memory, disk and pending-load collections and then removes saved topic paging state from its
 * preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;

public final class CacheClearTask implements Runnable {
   public final byte kind;
   public final AccountSession account;

   public CacheClearTask(AccountSession account, byte kind) {
      this.kind = kind;
      this.account = account;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      AccountSession account = this.account;
      switch (kind) {
         case 0:
            NotificationCenter center = NotificationCenter.getInstance(account.currentAccount);
            int loadFlags = MessagesController.LOAD_FLAGS;
            center.postNotificationName(2, 512);
            break;
         default:
            account.memoryCache.clear();
            account.diskCache.clear();
            account.pendingLoads.clear();
            SharedPreferences.Editor edit = account.getUserConfig().getPreferences().edit();
            // Each stored key is tested against four prefixes, and a key matching any of them is
            // queued for removal on the one shared editor; keys outside these prefixes are kept.
            for (String cacheKey : account.getUserConfig().getPreferences().getAll().keySet()) {
               if (cacheKey.startsWith("topics_load_offset_message_id_")) {
                  edit.remove(cacheKey);
               }
               if (cacheKey.startsWith("topics_load_offset_date_")) {
                  edit.remove(cacheKey);
               }
               if (cacheKey.startsWith("topics_load_offset_topic_id_")) {
                  edit.remove(cacheKey);
               }
               if (cacheKey.startsWith("topics_end_reached_")) {
                  edit.remove(cacheKey);
               }
            }
            // apply writes all queued removals together, in the background, once the loop ends,
            // rather than once per key.
            edit.apply();
            break;
      }
   }
}
