/*
 * Runnable that applies one sticker set to the account in the way the mode byte selects. Modes 0
 * and 1 do the same thing: cache the set by its id and post a notification. Mode 2 indexes each
 * document of the set by document id in chatSelections[4]. Mode 3 writes the serialized set into
 * web_recent_v3, and any other mode writes it into stickersets2.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class StickerSetSaveTask implements Runnable {
   public final byte mode;
   public final AccountInstance controller;
   public final TLRPC.TL_messages_stickerSet stickerSet;
   public StickerSetSaveTask(AccountInstance accountInstance, TLRPC.TL_messages_stickerSet tL_messages_stickerSet, byte b) {
      this.mode = b;
      this.controller = accountInstance;
      this.stickerSet = tL_messages_stickerSet;
   }

   @Override
   public final void run() {
      byte mode = this.mode;
      // Stays empty when the set has no short name, so column 5 is still bound to a non-null
      // value.
      String string = "";
      int i = 0;
      TLRPC.TL_messages_stickerSet stickerSet = this.stickerSet;
      AccountInstance controller = this.controller;
      switch (mode) {
         case 0: {
            controller.stickerSetCache.put(stickerSet.set.id, stickerSet);
            NotificationCenter notificationCenter = controller.getNotificationCenter();
            int eventId = NotificationCenter.stickerSetLoaded;
            // Observers receive the set id first and the set object second.
            notificationCenter.postNotification(65, stickerSet.set.id, stickerSet);
            return;
         }
         case 1: {
            controller.stickerSetCache.put(stickerSet.set.id, stickerSet);
            NotificationCenter notificationCenter = controller.getNotificationCenter();
            int eventId = NotificationCenter.stickerSetLoaded;
            notificationCenter.postNotification(65, stickerSet.set.id, stickerSet);
            return;
         }
         case 2: {
            LongSparseArray documents = controller.chatSelections[4];

            // i starts at 0 from its declaration. If two documents share an id, the later one
            // replaces the earlier one in the array.
            for (; i < stickerSet.documents.size(); ++i) {
               TLRPC.Document document = stickerSet.documents.get(i);
               documents.put(document.id, document);
            }

            return;
         }
         case 3:
            try {
               SQLitePreparedStatement statement = controller.getMessagesStorage()
                  .database
                  .executeFast("REPLACE INTO web_recent_v3 VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
               statement.requery();
               // Example: a set with id 42 is stored under key s_42. Column 2 gets 6, and the
               // remaining text and number columns get empty strings and zeros.
               statement.bindString(1, "s_" + stickerSet.set.id);
               statement.bindInteger(2, 6);
               statement.bindString(3, "");
               statement.bindString(4, "");
               statement.bindString(5, "");
               statement.bindInteger(6, 0);
               statement.bindInteger(7, 0);
               statement.bindInteger(8, 0);
               statement.bindInteger(9, 0);
               // The buffer is sized from getObjectSize so that serializeToStream fits the set
               // into it. reuse releases the buffer after step has written the row.
               NativeByteBuffer buffer = new NativeByteBuffer(stickerSet.getObjectSize());
               stickerSet.serializeToStream(buffer);
               statement.bindByteBuffer(10, buffer);
               statement.step();
               buffer.reuse();
               statement.dispose();
            } catch (Exception e) {
               Logger2.logError(e);
            }

            return;
         default:
            try {
               SQLitePreparedStatement statement = controller.getMessagesStorage()
                  .database
                  .executeFast("REPLACE INTO stickersets2 VALUES(?, ?, ?, ?, ?)");
               statement.requery();
               NativeByteBuffer buffer = new NativeByteBuffer(stickerSet.getObjectSize());
               stickerSet.serializeToStream(buffer);
               statement.bindLong(1, stickerSet.set.id);
               statement.bindByteBuffer(2, buffer);
               statement.bindInteger(3, stickerSet.set.hash);
               // Column 4 holds the save time in milliseconds since the epoch.
               statement.bindLong(4, System.currentTimeMillis());
               String shortName = stickerSet.set.short_name;
               if (shortName != null) {
                  // toLowerCase without an argument uses the device's default locale.
                  string = shortName.toLowerCase();
               }

               statement.bindString(5, string);
               statement.step();
               buffer.reuse();
               statement.dispose();
            } catch (Exception e) {
               Logger2.logError(e);
               return;
            }

            return;
      }
   }
}
