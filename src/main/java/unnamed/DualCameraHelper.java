package unnamed;

import android.content.Context;

import org.telegram.messenger.MessagesController;

/**
 * Whether the camera may film with both lenses at once: the debug switch stored in the global
 * preferences as "dual_available", off until it is turned on.
 */
public final class DualCameraHelper {
    public static boolean isDualAvailable(Context context) {
        return MessagesController.getGlobalPrefs().getBoolean("dual_available", false);
    }
}
