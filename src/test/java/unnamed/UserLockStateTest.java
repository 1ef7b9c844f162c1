/*
 * Checks a static helper that reports whether the device user is still locked. It asks UserManager
 * while the user is locked and caches the unlocked answer in static fields.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUserManager;

@RunWith(RobolectricTestRunner.class)
public class UserLockStateTest {

    /** While locked the platform is asked each time; once it reports unlocked, that is cached and the manager dropped. */
    @Test
    public void asksUntilUnlockedThenKeepsTheAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowUserManager shadow = shadowOf(context.getSystemService(UserManager.class));
        // The static cache and manager are reset first, because other tests in the same process
        // may have left them set.
        UserLockState.cachedUserUnlocked = false;
        UserLockState.userManager = null;

        shadow.setUserUnlocked(false);
        assertTrue(UserLockState.isUserLocked(context));
        assertTrue(UserLockState.isUserLocked(context));
        // The manager is kept between calls while the user stays locked.
        assertNotNull(UserLockState.userManager);

        shadow.setUserUnlocked(true);
        assertFalse(UserLockState.isUserLocked(context));
        assertNull(UserLockState.userManager);

        shadow.setUserUnlocked(false);
        // The platform says locked again, but the cached unlocked answer is returned without
        // asking.
        assertFalse(UserLockState.isUserLocked(context));
    }
}
