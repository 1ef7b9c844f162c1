/*
 * Keeps each account's login state (user id, last-seen time, sort order and the logged-in user)
 * plus a few settings shared by all accounts. At class load the static block reads the
 * "mainconfig" preferences to fix the number of account slots, restore the selected account and
 * the skip-inactive flag. getInstance then creates one object per slot on first use and fills it
 * through loadConfig. saveConfig writes it back. Per-account fields are read and written under the
 * object's sync lock.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

/**
 * One account's own settings: who is logged in and when it was last seen, kept in the
 * "userconfing" preferences of the account (no suffix for account 0).
 */
public class UserConfig {

    /**
     * Defaults to 10 but is replaced from preferences at class load, and the Instance array is
     * sized from it then, so later changes to this field do not resize it.
     */
    public static int MAX_ACCOUNT_COUNT = 10;
    public static int selectedAccount;

    /**
     * Holds one entry per account index, so getInstance with an index outside 0 to
     * MAX_ACCOUNT_COUNT - 1 throws ArrayIndexOutOfBoundsException.
     */
    private static final UserConfig[] Instance;
    private static boolean skipInactiveEnabled;

    public final int currentAccount;
    public long clientUserId;
    public long lastSeen;
    /** The account's place in the accounts' order, swapped when a row is dragged (DragReorderListener). */
    public int sortOrder;
    private TLRPC.User currentUser;
    public boolean loaded;
    private final Object sync = new Object();

    static {
        // If the application context is not set yet, the defaults stay: 10 slots, account 0
        // selected and skipping off.
        SharedPreferences preferences = getGlobalPreferences();
        if (preferences != null) {
            MAX_ACCOUNT_COUNT = preferences.getInt("maxAccountCount", MAX_ACCOUNT_COUNT);
            skipInactiveEnabled = preferences.getBoolean("skipInactiveAccounts", false);
            selectedAccount = preferences.getInt("selectedAccount", 0);
            // A saved index that no longer fits falls back to 0; for example, index 7 saved with
            // 10 slots is reset after the count drops to 5.
            if (selectedAccount >= MAX_ACCOUNT_COUNT) {
                selectedAccount = 0;
            }
        }
        Instance = new UserConfig[MAX_ACCOUNT_COUNT];
    }

    public UserConfig(int account) {
        currentAccount = account;
    }

    /**
     * Checks once without the lock, then again inside it, so two threads cannot both create an
     * instance for the same slot; the entry is published only after loadConfig has run.
     */
    public static UserConfig getInstance(int num) {
        UserConfig local = Instance[num];
        if (local == null) {
            synchronized (UserConfig.class) {
                local = Instance[num];
                if (local == null) {
                    local = new UserConfig(num);
                    local.loadConfig();
                    Instance[num] = local;
                }
            }
        }
        return local;
    }

    private static SharedPreferences getGlobalPreferences() {
        Context context = ApplicationLoader.applicationContext;
        return context == null ? null : context.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    /**
     * Account 0 uses "userconfing" and account 3 uses "userconfing3".
     */
    public SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences(
                "userconfing" + (currentAccount == 0 ? "" : String.valueOf(currentAccount)), Context.MODE_PRIVATE);
    }

    public void loadConfig() {
        synchronized (sync) {
            // Loads only once per object; when the context is missing it returns without setting
            // loaded, so a later call can still load.
            if (loaded || ApplicationLoader.applicationContext == null) {
                return;
            }
            SharedPreferences preferences = getPreferences();
            clientUserId = preferences.getLong("clientUserId", 0);
            lastSeen = preferences.getLong("lastSeen", 0);
            // With nothing saved, the order defaults to the account index.
            sortOrder = preferences.getInt("sortOrder", currentAccount);
            String user = preferences.getString("user", null);
            if (user != null) {
                // The user is kept as Base64 text of its serialized form: the first 32-bit value
                // is read separately and passed to TLdeserialize along with the data.
                byte[] bytes = Base64.decode(user, Base64.DEFAULT);
                if (bytes != null) {
                    SerializedData data = new SerializedData(bytes);
                    currentUser = TLRPC.User.TLdeserialize(data, data.readInt32(false), false);
                    data.cleanup();
                }
            }
            // The stored user's id takes precedence over the separately stored clientUserId.
            if (currentUser != null) {
                clientUserId = currentUser.id;
            }
            loaded = true;
        }
    }

    /**
     * withFile decides whether the user is rewritten: true with a user stores it, false with a
     * user leaves the stored copy alone, and no user removes the key either way.
     */
    public void saveConfig(boolean withFile) {
        synchronized (sync) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong("clientUserId", clientUserId);
            editor.putLong("lastSeen", lastSeen);
            editor.putInt("sortOrder", sortOrder);
            if (currentUser != null && withFile) {
                SerializedData data = new SerializedData();
                currentUser.serializeToStream(data);
                editor.putString("user", Base64.encodeToString(data.toByteArray(), Base64.DEFAULT));
                data.cleanup();
            } else if (currentUser == null) {
                editor.remove("user");
            }
            // apply writes asynchronously, so the values may not be on disk yet when this returns.
            editor.apply();
            if (currentAccount == 0) {
                // The selected account is shared by all accounts, so only account 0's save writes
                // it.
                getGlobalPreferences().edit().putInt("selectedAccount", selectedAccount).apply();
            }
        }
    }

    public TLRPC.User getCurrentUser() {
        synchronized (sync) {
            return currentUser;
        }
    }

    public TLRPC.User getUser() {
        return getCurrentUser();
    }

    public void setCurrentUser(TLRPC.User user) {
        synchronized (sync) {
            TLRPC.User oldUser = currentUser;
            currentUser = user;
            // Clearing the user also zeroes clientUserId, which makes isClientActivated false.
            clientUserId = user != null ? user.id : 0;
            // premiumStatusChanged is posted on the UI thread, and only when a user is replaced by
            // another with a different premium flag, not on first set or clear.
            if (oldUser != null && user != null && oldUser.premium != user.premium) {
                AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.premiumStatusChanged));
            }
        }
    }

    public boolean isPremium() {
        TLRPC.User user = getCurrentUser();
        return user != null && user.premium;
    }

    public void save(boolean withFile) {
        saveConfig(withFile);
    }

    public boolean isClientActive() {
        return isClientActivated();
    }

    public boolean isLoaded() {
        // Read without the lock, unlike the other getters.
        return loaded;
    }

    public long getClientUserId() {
        synchronized (sync) {
            return clientUserId;
        }
    }

    public long getUserId() {
        return getClientUserId();
    }

    public long getSelfId() {
        return getClientUserId();
    }

    public boolean isClientActivated() {
        synchronized (sync) {
            return clientUserId != 0;
        }
    }

    public boolean isActivated() {
        return isClientActivated();
    }

    public boolean isActive() {
        return isClientActivated();
    }

    public static int getActivatedAccountsCount() {
        int count = 0;
        // Calls getInstance for every slot, so any account not yet created is created and loaded
        // here.
        for (int a = 0; a < MAX_ACCOUNT_COUNT; a++) {
            if (getInstance(a).isClientActivated()) {
                count++;
            }
        }
        return count;
    }

    public static int getActiveAccountCount() {
        return getActivatedAccountsCount();
    }

    public static int getAccountCount() {
        return getActivatedAccountsCount();
    }

    /** Takes effect at the next start, when the per-account arrays are made MAX_ACCOUNT_COUNT long. */
    public static void setMaxAccountCount(int count) {
        // commit writes synchronously, so the new count is stored when the call returns.
        getGlobalPreferences().edit().putInt("maxAccountCount", count).commit();
    }

    public static boolean isSkipInactiveEnabled() {
        return skipInactiveEnabled;
    }

    public static void setSkipInactiveEnabled(boolean enabled) {
        // The in-memory flag changes at once, unlike the account count.
        skipInactiveEnabled = enabled;
        getGlobalPreferences().edit().putBoolean("skipInactiveAccounts", enabled).apply();
    }

    /** The number of account slots the user chose (3 to 100 in the settings picker). */
    public static int getMaxAccountCount2() {
        return MAX_ACCOUNT_COUNT;
    }
}
