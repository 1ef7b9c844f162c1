/*
 * An AsyncTask that writes a list of TimedSegment items to a Room database inside one transaction,
 * then may post a global notification. Callers must set components and items before executing. In
 * components, the first slot holds the database, the third supplies statements for kind 0 and the
 * second supplies them for any other kind. Kind 0 binds each segment's index into a factory
 * statement; other kinds insert each whole item through an entity writer.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.telegram.db.PlusRoomDatabase_Impl;
import org.telegram.messenger.NotificationCenter;

public final class DatabaseWriteTask extends AsyncTask {
   public final byte kind;
   public MultiRoleHolder3 components;
   public ArrayList items;

   public DatabaseWriteTask(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      byte kind = this.kind;
      int i = 0;
      switch (kind) {
         case 0: {
            TimedSegment[] segments = (TimedSegment[])params;
            MultiRoleHolder3 components = this.components;
            ArrayList items = this.items;
            PlusRoomDatabase_Impl database = (PlusRoomDatabase_Impl)components.first;
            // Room's assertion throws on the main thread, and doInBackground runs off it.
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               StatementFactory factory = (StatementFactory)components.third;
               Statement statement = factory.acquire();

               try {
                  int size = items.size();
                  while (i < size) {
                     Object item = items.get(i);
                     i++;
                     // Only the segment's index is bound, as parameter 1, and the same compiled
                     // statement is reused for every item.
                     statement.bindLong(1, ((TimedSegment)item).index);
                     statement.execute();
                  }
               } finally {
                  // Releasing in finally returns the statement to the factory even when a bind or
                  // execute throws.
                  factory.release(statement);
               }

               // This is reached only when every item was written. If any statement throws,
               // endTransaction runs without the success mark and the whole batch is rolled back.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return null;
         }
         default: {
            TimedSegment[] segments = (TimedSegment[])params;
            MultiRoleHolder3 components = this.components;
            ArrayList items = this.items;
            PlusRoomDatabase_Impl database = (PlusRoomDatabase_Impl)components.first;
            database.assertNotMainThread();
            database.beginTransaction();

            try {
               EntityWriter writer = (EntityWriter)components.second;
               Statement statement = writer.acquire();

               try {
                  int size = items.size();
                  while (i < size) {
                     Object item = items.get(i);
                     i++;
                     // The writer fills the statement from the whole item, and each item is
                     // inserted with the same reused statement.
                     writer.bind(statement, item);
                     statement.executeInsert();
                  }
               } finally {
                  writer.release(statement);
               }

               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return null;
         }
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      Void unused = (Void)result;
      switch (this.kind) {
         case 0:
            // The notification is sent only while FavoritesManager.favoritesChanged is set. It
            // reads endTime from the first item, so items must be non-empty at that point. Kind 0
            // passes 3 as the last argument and other kinds pass 1.
            if (FavoritesManager.favoritesChanged) {
               NotificationCenter center = NotificationCenter.getGlobalInstance();
               int id = NotificationCenter.ID;
               center.postNotificationName(367, ((TimedSegment)this.items.get(0)).endTime, 3);
            }
            break;
         default:
            if (FavoritesManager.favoritesChanged) {
               NotificationCenter center = NotificationCenter.getGlobalInstance();
               int id = NotificationCenter.ID;
               center.postNotificationName(367, ((TimedSegment)this.items.get(0)).endTime, 1);
            }
      }
   }
}
