/*
 * Reports whether the device user is still locked, caching the answer across calls. Before API 24
 * it always reports unlocked. Later it queries UserManager until unlocked once, then answers from
 * cachedUserUnlocked alone.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public abstract class UserLockState {

    /**
     * Starts true below API 24, and once true on later versions it is never reset, so later calls
     * skip the system query.
     */
    public static volatile boolean cachedUserUnlocked = Build.VERSION.SDK_INT < 24;
    public static volatile UserManager userManager;

    public static boolean isUserLocked(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            boolean unlocked = cachedUserUnlocked;
            if (!unlocked) {
                UserManager userManager = UserLockState.userManager;
                if (userManager == null) {
                    // The UserManager is fetched once under a class lock, with a second read so
                    // racing threads don't both fetch it.
                    synchronized (UserLockState.class) {
                        userManager = UserLockState.userManager;
                        if (userManager == null) {
                            userManager = context.getSystemService(UserManager.class);
                            UserLockState.userManager = userManager;
                            if (userManager == null) {
                                // No user manager available: treat the user as unlocked
                                cachedUserUnlocked = true;
                                unlocked = true;
                            }
                        }
                    }
                }
                if (userManager != null) {
                    unlocked = userManager.isUserUnlocked();
                    cachedUserUnlocked = unlocked;
                    if (unlocked) {
                        // After unlock the manager is dropped, since the cached flag answers every
                        // later call.
                        UserLockState.userManager = null;
                    }
                }
            }
            // Only a query that returned false makes the user count as locked.
            if (!unlocked) {
                return true;
            }
        }
        return false;
    }
}
