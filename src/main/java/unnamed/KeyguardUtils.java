/*
 * Static helpers that get the KeyguardManager from a context and ask it whether the device has a
 * secure lock screen.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public abstract class KeyguardUtils {

    public static KeyguardManager getKeyguardManager(Context context) {
        return context.getSystemService(KeyguardManager.class);
    }

    public static boolean isDeviceSecure(KeyguardManager manager) {
        return manager.isDeviceSecure();
    }
}
