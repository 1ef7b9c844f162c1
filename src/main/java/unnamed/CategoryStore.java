/*
 * Keeps named categories of item ids in one static in-memory map and persists them per account in
 * SharedPreferences, where a stored value is an order index followed by comma-separated ids.
 * Static methods reach the account's store through getInstance, which creates one store per
 * account slot and clears the sorted flag whenever a different account is requested. Mutators
 * update the shared map first and then rewrite the preference entry; add and save reuse the stored
 * order index when it lies in 0..999. The instance also reacts to dialog notifications by keeping
 * MessagesController's dialogsBackup in step with the dialog list, and it can pin a home-screen
 * shortcut for a category.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.OpenCategoryReceiver;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;

public final class CategoryStore implements NotificationCenter.NotificationCenterDelegate {
    /**
     * getInstance sets this false when the account changes. When it is true and the map exists,
     * loadCategories skips reloading and only posts categoriesChanged.
     */
    public static boolean sorted;

    public static int lastAccount;
   public final int accountId;

    /**
     * One map is shared by every account. Values written by the methods here carry only the ids,
     * not the order prefix kept in preferences.
     */
    public static LinkedHashMap categories = new LinkedHashMap<>();

    /**
     * Holds one slot per account index; an index outside 0..MAX_ACCOUNT_COUNT-1 makes getInstance
     * throw ArrayIndexOutOfBoundsException.
     */
    public static volatile CategoryStore[] instances = new CategoryStore[UserConfig.MAX_ACCOUNT_COUNT];
   public final SharedPreferences preferences;
   public boolean loaded;

    public CategoryStore(int accountId) {
        this.accountId = accountId;

      // Queues a CategoryStoreTask of kind 0 on the UI thread.
      AndroidUtilities.runOnUIThread(new CategoryStoreTask(this, (byte) 0));

        // Account 0 uses the file "categories"; other accounts append their id, so account 2 uses
        // "categories2".
        if (accountId == 0) {
            this.preferences = ApplicationLoader.applicationContext.getSharedPreferences("categories", 0);
        } else {
            this.preferences = ApplicationLoader.applicationContext.getSharedPreferences("categories" + accountId, 0);
        }

        loadCategories();
    }

    /**
     * Appends itemID to the category's id list, creating the list when absent; duplicates are not
     * checked. Example: stored "2,5,7" and map "5,7", adding 9 gives map "5,7,9" and stored
     * "2,5,7,9". With no stored entry, the ids are written without an order prefix.
     */
    public static void addCategoryItem(int accountId, String categoryID, long itemID) {
        if (categoryID != null && !categoryID.isEmpty()) {
            if (categories == null) {
                getInstance(accountId).loadCategories();
            }

            String cItems = (String) categories.get(categoryID);

            if (cItems != null && !cItems.isEmpty()) {
                StringBuilder buffer = new StringBuilder(cItems);
                buffer.append(",").append(itemID);
                cItems = buffer.toString();
            } else {
                cItems = String.valueOf(itemID);
            }

            categories.put(categoryID, cItems);

            // The stored value starts with the category's order index.
            String dbItems = getInstance(accountId).preferences.getString(categoryID, null);
            if (dbItems != null && !dbItems.isEmpty()) {
                // A non-numeric first field makes parseLong throw NumberFormatException out of
                // this method.
                long order = Long.parseLong(dbItems.split(",")[0].trim());

                if (order < 1000L && order >= 0) {
                    cItems = order + "," + cItems;
                } else {
                    // An out-of-range order is replaced by the map's last position, so with 4
                    // categories it becomes 3.
                    cItems = (categories.size() - 1) + "," + cItems;
                }
            }

            getInstance(accountId).preferences.edit().putString(categoryID, cItems).apply();
        }
    }

    /**
     * A null argument is ignored, and an IOException during close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Returns the ids as Long values in stored order. An unknown or empty category gives an empty
     * list, a null or empty id gives null, and a non-numeric entry throws NumberFormatException.
     */
    public static ArrayList getCategoryItems(int accountId, String categoryID) {
        if (categoryID != null && !categoryID.isEmpty()) {
            if (categories == null) {
                getInstance(accountId).loadCategories();
            }

            String cItems = (String) categories.get(categoryID);
            ArrayList items = new ArrayList<>();

            if (cItems != null && !cItems.isEmpty()) {
                String[] split = cItems.split(",");
                for (String item : split) {
                    items.add(Long.parseLong(item.trim()));
                }
            }
            return items;
        }
        return null;
    }

    /**
     * Returns the live shared map itself, so a caller's change is seen by every account.
     */
    public static Map getCategories(int accountId) {
        if (categories == null) {
            getInstance(accountId).loadCategories();
        }

        return categories;
    }

    /**
     * Counts comma-separated fields, so "5,7,9" gives 3. Unknown, empty or null ids give 0.
     */
    public static int getCategoryCount(int accountId, String categoryID) {
        if (categoryID != null && !categoryID.isEmpty()) {
            if (categories == null) {
                getInstance(accountId).loadCategories();
            }
            String cItems = (String) categories.get(categoryID);
            if (cItems != null && !cItems.isEmpty()) {
                return cItems.split(",").length;
            }
        }
        return 0;
    }

    /**
     * The slot is rechecked inside the class lock before a store is created. lastAccount and
     * sorted are updated outside the lock on every call, so switching from account 0 to 1 clears
     * sorted even when both stores already exist.
     */
    public static CategoryStore getInstance(int accountId) {
        CategoryStore cs = instances[accountId];

        if (cs == null) {
            synchronized (CategoryStore.class) {
                cs = instances[accountId];

                if (cs == null) {
                    instances[accountId] = cs = new CategoryStore(accountId);
                }
            }
        }

        if (accountId != lastAccount) {
            sorted = false;
        }

        lastAccount = accountId;
        return cs;
    }

    /**
     * Pins a launcher shortcut whose intent carries the category name and account to
     * OpenCategoryReceiver. A null name returns without doing anything.
     */
    public static void createShortcut(int accountId, String categoryName) {
        try {
            Intent shortcutIntent = new Intent(ApplicationLoader.applicationContext, OpenCategoryReceiver.class);

            if (categoryName != null) {
                shortcutIntent.putExtra("category", categoryName);
                shortcutIntent.putExtra("currentAccount", accountId);
                // The action ends with the category name, so each category's intent has its own
                // action.
                shortcutIntent.setAction("org.telegram.plus.OPEN_CATEGORY.".concat(categoryName));
                shortcutIntent.addFlags(67108864);
            } else {
                shortcutIntent = null;
            }

            if (categoryName == null) {
                return;
            }

            // These flags are added after the null check that returns.
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Android 8.0 and later request a pinned shortcut with the id "category_" plus the
            // name. Older versions send the legacy launcher install broadcast with "duplicate" set
            // to false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutSupport.ensureLoaded();
                Context context = ApplicationLoader.applicationContext;
                String tId = "category_".concat(categoryName);

                ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, tId)
                        .setShortLabel(categoryName)
                        .setIntent(shortcutIntent);
                builder.setIcon(Icon.createWithResource(ApplicationLoader.applicationContext, 2131231424));

                CompatHelper.asShortcutManager(ApplicationLoader.applicationContext.getSystemService(CompatHelper.shortcutManagerClass()))
                        .requestPinShortcut(builder.build(), null);
            } else {
                Intent shortcutadd = new Intent();
                shortcutadd.putExtra(android.content.Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(ApplicationLoader.applicationContext, 2131231424));
                shortcutadd.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                shortcutadd.putExtra(Intent.EXTRA_SHORTCUT_NAME, categoryName);
                shortcutadd.putExtra("duplicate", false);
                shortcutadd.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                ApplicationLoader.applicationContext.sendBroadcast(shortcutadd);
            }
        } catch (Exception e) {
            // Any exception is logged and shown to the user, with its message appended on a new
            // line.
            Logger2.error(e);
            ActivityUtils.showMessage(ApplicationLoader.applicationContext, LocaleController.formatString(2131743427, "ShortcutError", null, categoryName) + "\n" + e.getMessage());
        }
    }

    /**
     * Removes the category from both the map and preferences, then posts categoriesChanged with
     * argument 2.
     */
    public static void removeCategory(int accountId, String categoryID) {
        if (categoryID != null && !categoryID.isEmpty()) {
            if (categories == null) {
                getInstance(accountId).loadCategories();
            }

            categories.remove(categoryID);
            getInstance(accountId).preferences.edit().remove(categoryID).apply();
            NotificationCenter.getInstance(accountId).postNotification(NotificationCenter.categoriesChanged, 2);
        }
    }

    /**
     * The contains check is only a substring prefilter: id 5 passes for "15,25", but no field
     * equals 5, so the sizes match and false is returned. Every exact match is removed, not just
     * the first.
     */
    public static boolean removeCategoryItem(int accountId, String categoryID, long itemID) {
        if (categoryID != null && !categoryID.isEmpty()) {
            if (categories == null) {
                getInstance(accountId).loadCategories();
            }

            String cItems = (String) categories.get(categoryID);
            if (cItems != null && !cItems.isEmpty() && cItems.contains(String.valueOf(itemID))) {
                String[] split = cItems.split(",");
                ArrayList items = new ArrayList<>();

                for (String item : split) {
                    item = item.trim();
                    if (itemID != Long.parseLong(item)) {
                        items.add(Long.parseLong(item));
                    }
                }

                if (items.size() == split.length) {
                    return false;
                }

                // List.toString gives "[7, 9]", which is stripped to "7, 9"; trim removes the
                // spaces again when the value is parsed.
                saveCategory(accountId, categoryID, items.toString().replace("[", "").replace("]", ""));
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the whole map and wipes this account's preferences. It then writes each category
     * prefixed with its position in the map's iteration order: the first key gets "0,", the second
     * "1,".
     */
    public static void setCategories(int accountId, Map map) {
        categories = new LinkedHashMap<>();
        categories.putAll(map);
        SharedPreferences.Editor editor = getInstance(accountId).preferences.edit();
        editor.clear();

       int i = 0;

        for (Object key : map.keySet()) {
            editor.putString((String) key, i + "," + (String) map.get(key));
            i++;
        }
        editor.apply();
    }

    /**
     * Stores the ids string as given. An existing order index in 0..999 is kept as the prefix;
     * otherwise the value is written without one.
     */
    public static void saveCategory(int accountId, String categoryID, String categoryItems) {
        if (categoryID != null && !categoryID.isEmpty()) {
            if (categories == null) {
                getInstance(accountId).loadCategories();
            }
            categories.put(categoryID, categoryItems);

            String dbItems = getInstance(accountId).preferences.getString(categoryID, null);
            if (dbItems != null && !dbItems.isEmpty()) {
                long order = Long.parseLong(dbItems.split(",")[0].trim());

                if (order < 1000L && order >= 0) {
                    categoryItems = order + "," + categoryItems;
                }
            }

            getInstance(accountId).preferences.edit().putString(categoryID, categoryItems).apply();
        }
    }

    /**
     * On dialogsChanged, refreshes dialogsBackup from the folder-0 dialog list when that list has
     * grown past the backup without exceeding dialogsTotal. On categorySelected, when the backup
     * holds more dialogs than the list, restores the list from the backup and calls
     * refreshDialogs. For a named category this happens only when the list size differs from that
     * category's item count; with no category, only when the backup size equals dialogsTotal.
     */
    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
       int accountId = this.accountId;
        int size = MessagesController.getInstance(accountId).dialogsBackup.size();
       int size2 = MessagesController.getInstance(accountId).getDialogs(0).size();

        if (id == NotificationCenter.dialogsChanged) {
           if (size < size2 &&
                    size2 <= MessagesController.getInstance(accountId).dialogsTotal.get()) {
                MessagesController.getInstance(accountId).dialogsBackup.clear();
                MessagesController.getInstance(accountId).dialogsBackup.addAll(MessagesController.getInstance(accountId).getDialogs(0));
            }
       } else if (id == NotificationCenter.categorySelected) {
            if (size > 0 && size > size2) {
               String categoryId = null;
                // A missing first argument is treated as no category.
                if (args.length > 0) {
                   categoryId = (String) args[0];
                }
                int oldCount1 = getCategoryCount(accountId, categoryId);
               if (categoryId != null) {
                   if (size2 != oldCount1) {
                       MessagesController.getInstance(accountId).getDialogs(0).clear();
                     MessagesController.getInstance(accountId).getDialogs(0).addAll(MessagesController.getInstance(accountId).dialogsBackup);
                        MessagesController.getInstance(accountId).refreshDialogs(null);
                   }
               } else if (size == MessagesController.getInstance(accountId).dialogsTotal.get()) {
                   MessagesController.getInstance(accountId).getDialogs(0).clear();
                   MessagesController.getInstance(accountId).getDialogs(0).addAll(MessagesController.getInstance(accountId).dialogsBackup);
                   MessagesController.getInstance(accountId).refreshDialogs(null);
                }
            }
        }
    }

    /**
     * With sorted set and a map present, it posts categoriesChanged with 0 and returns. With
     * loaded set it does nothing. Otherwise it queues a CategoryStoreTask of kind 1 on the global
     * queue.
     */
    public final void loadCategories() {
        if (sorted && categories != null) {
            NotificationCenter.getInstance(accountId).postNotification(NotificationCenter.categoriesChanged, 0);
            return;
        }

        if (loaded) {
            return;
        }

        Utilities.globalQueue.postRunnable(new CategoryStoreTask(this, (byte) 1));
    }

    /**
     * Performs the same backup refresh as the dialogsChanged branch, but compares against and
     * copies from allDialogs.
     */
    public final void syncOrder() {
       int accountId = this.accountId;
        int size = MessagesController.getInstance(accountId).dialogsBackup.size();
        int size2 = MessagesController.getInstance(accountId).allDialogs.size();

       if (size < size2 &&
                size2 <= MessagesController.getInstance(accountId).dialogsTotal.get()) {
           MessagesController.getInstance(accountId).dialogsBackup.clear();
           MessagesController.getInstance(accountId).dialogsBackup.addAll(MessagesController.getInstance(accountId).allDialogs);
       }
   }
}
