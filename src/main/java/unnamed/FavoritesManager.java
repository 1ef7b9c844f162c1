/*
 * Keeps one manager per account slot and holds that account's dialog segments, using each
 * segment's endTime as the id. A flag change is applied first to the controller's in-memory id
 * sets and then passed, with the Room dao, to an AsyncTask so the write happens off the caller's
 * thread. loadFavorites fills both sets once from a list. observeDialogs builds a query task over
 * the dialogs table for the current client user.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.telegram.db.PlusRoomDatabase;
import org.telegram.db.PlusRoomDatabase_Impl;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

/**
 * Per-account manager. It mirrors favorite and pinned flags into MessagesController id sets, and it
 * persists changes through the Room dao on background tasks.
 */
public final class FavoritesManager {
   public final ArrayList dialogs = new ArrayList();
   public final PlusRoomDatabase database;
   /**
    * Indexed by account number, so valid indices run from 0 to MAX_ACCOUNT_COUNT - 1. Being
    * volatile lets the unlocked first read in getInstance see an instance that another thread has
    * stored.
    */
   public static volatile FavoritesManager[] instances = new FavoritesManager[UserConfig.MAX_ACCOUNT_COUNT];
   public boolean loaded;
   public final int accountNum;
   /**
    * Static, so all accounts share it. Both favorite-changing methods set it, and nothing here
    * clears it.
    */
   public static boolean favoritesChanged;
   public FavoritesManager(int i) {
      this.accountNum = i;
      PlusRoomDatabase roomDatabase = PlusRoomDatabase.getDatabase();
      this.database = roomDatabase;
   }

   /**
    * Double-checked locking: the first read handles the common case without a lock, and the second
    * read under the class lock stops two threads from each creating an instance for the same slot.
    */
   public static FavoritesManager getInstance(int num) {
      FavoritesManager instance = instances[num];
      if (instance == null) {
         FavoritesManager localInstance;
         synchronized (FavoritesManager.class) {
            localInstance = instances[num];
            if (localInstance == null) {
               localInstance = instances[num] = new FavoritesManager(num);
            }
         }

         return localInstance;
      }

      return instance;
   }

   /**
    * Removes the id only from favoriteIds and leaves pinnedIds unchanged.
    */
   public final void unfavoriteDialog(TimedSegment vz) {
      favoritesChanged = true;
      MessagesController.getInstance(this.accountNum).favoriteIds.remove(Long.valueOf(vz.endTime));
      MultiRoleHolder3 dao = this.database.dao();
      PlusRestoreTask task = new PlusRestoreTask();
      task.listener = dao;
      task.execute(new TimedSegment[]{vz});
   }

   /**
    * Returns null after logging a warning when any resolved table is unknown to the invalidation
    * tracker, so callers must handle null.
    */
   public final RegisteredTask observeDialogs() {
      MultiRoleHolder3 dao = this.database.dao();
      long clientUserId = UserConfig.getInstance(this.accountNum).clientUserId;
      SqlQuery query = SqlQuery.acquire(1, "SELECT * from dialogs WHERE account = ?");
      query.bindLong(1, clientUserId);
      InvalidationTracker tracker = ((PlusRoomDatabase_Impl) dao.first).invalidationTracker;
      String[] tables = new String[] { "dialogs"};
      MultiTaskCallable callable = new MultiTaskCallable(dao, query, (byte) 0);
      MultiRoleAdapter registry = tracker.registry;
      String[] resolvedTables = tracker.resolveTables(tables);

      // Names are lower-cased with Locale.US, so the check against tableNames does not depend on
      // the device locale.
      for (String table : resolvedTables) {
         if (!tracker.tableNames.containsKey(table.toLowerCase(Locale.US))) {
            Logger5.warn("There is no table with name ".concat(table));
            return null;
         }
      }

      return new RegisteredTask((SupportDatabase) registry.secondary, registry, callable, resolvedTables);
   }

   /**
    * Here the muted field decides pinned state: true adds the id and false removes it. Unlike the
    * favorite methods, this method does not set favoritesChanged.
    */
   public final void updatePinned(TimedSegment vz) {
      if (vz.muted) {
         MessagesController.getInstance(this.accountNum).pinnedIds.add(Long.valueOf(vz.endTime));
      } else {
         MessagesController.getInstance(this.accountNum).pinnedIds.remove(Long.valueOf(vz.endTime));
      }

      MultiRoleHolder3 dao = this.database.dao();
      PinRecordTask task = new PinRecordTask((byte) 0);
      task.listener = dao;
      task.execute(new TimedSegment[]{vz});
   }

   public final void updateFavorite(TimedSegment vz) {
      favoritesChanged = true;
      if (vz.visible) {
         MessagesController.getInstance(this.accountNum).favoriteIds.add(Long.valueOf(vz.endTime));
      } else {
         MessagesController.getInstance(this.accountNum).favoriteIds.remove(Long.valueOf(vz.endTime));
      }

      MultiRoleHolder3 dao = this.database.dao();
      UpsertRecordTask task = new UpsertRecordTask();
      task.store = dao;
      task.execute(new TimedSegment[]{vz});
   }

   /**
    * Runs at most once per instance. After loaded becomes true, later calls return at once, even
    * when they pass a different list.
    */
   public final void loadFavorites(List list) {
      if (this.loaded) {
         return;
      }

      // Ids are only ever added here, so any ids already in the controller sets before the call
      // remain.
      this.dialogs.clear();
      this.dialogs.addAll(list);
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         TimedSegment segment = (TimedSegment)iterator.next();
         if (segment.visible) {
            MessagesController.getInstance(this.accountNum).favoriteIds.add(Long.valueOf(segment.endTime));
         }

         if (segment.muted) {
            MessagesController.getInstance(this.accountNum).pinnedIds.add(Long.valueOf(segment.endTime));
         }
      }

      this.loaded = true;
      MessagesController controller = MessagesController.getInstance(this.accountNum);
      SharedPreferences preferences = controller.sharedPreferences;
      // The oldFavsLoaded preference limits the background FlingRunnable to one run for this
      // controller's preferences, not one run per process start.
      if (!preferences.getBoolean("oldFavsLoaded", false)) {
         // The flag is written before the task is queued, so a task that fails is not started
         // again on a later load.
         preferences.edit().putBoolean("oldFavsLoaded", true).apply();
         AsyncTask.execute(new FlingRunnable(this, (byte)3));
      }

   }
}
