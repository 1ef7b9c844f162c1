package unnamed;

import android.os.UserManager;

/**
 * Holds the UserManager. PlatformUtils.getHermeticFileOverrides reads the field only so that this
 * class is initialized; nothing in the tree sets it, so it stays null.
 */
public final class UserManagerHolder {
    public static volatile UserManager userManager;
}
