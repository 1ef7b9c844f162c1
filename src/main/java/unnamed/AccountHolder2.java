/*
 * Hands out one cached holder per account index and resolves that account's MessagesController,
 * NotificationCenter and UserConfig singletons from the stored accountId. getInstance fills a
 * shared static array lazily under a class-wide lock. Each holder keeps only the id, so every
 * accessor looks up the per-account object again on each call.
 */
package unnamed;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

public final class AccountHolder2 {

    public static volatile AccountHolder2[] instances = new AccountHolder2[UserConfig.MAX_ACCOUNT_COUNT];

    public int accountId;

    /**
     * Returns the holder for account n, creating it on first use; the same object is returned for
     * later calls with that n.
     */
    public static AccountHolder2 getInstance(final int n) {
        // Indexes above 9 may need a larger table.
        if (n > 9) {
            if (AccountHolder2.instances.length < UserConfig.MAX_ACCOUNT_COUNT) AccountHolder2.instances = new AccountHolder2[UserConfig.MAX_ACCOUNT_COUNT];
            // When n is at or past the current length, the table is replaced by one with n + 1
            // slots, e.g. n = 12 gives 13 slots, so instances[n] below is in range.
            if (n >= AccountHolder2.instances.length) AccountHolder2.instances = new AccountHolder2[n + 1];
        }
        AccountHolder2 instance = AccountHolder2.instances[n];
        if (instance == null) {
            synchronized (AccountHolder2.class) {
                // Second read inside the lock so two threads that both saw null do not each create
                // a holder.
                instance = AccountHolder2.instances[n];
                if (instance == null) {
                    final AccountHolder2[] instances = AccountHolder2.instances;
                    instance = new AccountHolder2();
                    instance.accountId = n;
                    instances[n] = instance;
                }
            }
        }
        return instance;
    }

    public final MessagesController getSettings() {
        return MessagesController.getInstance(this.accountId);
    }

    public final NotificationCenter getProfileStore() {
        return NotificationCenter.getInstance(this.accountId);
    }

    public final SharedPreferences getSharedPreferences() {
        // Returns the preferences field of this account's MessagesController rather than opening a
        // preferences file itself.
        return MessagesController.getInstance(this.accountId).preferences;
    }

    public final UserConfig getConfig() {
        return UserConfig.getInstance(this.accountId);
    }
}
