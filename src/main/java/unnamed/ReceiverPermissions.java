package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The permission that keeps a dynamically registered receiver private to this app on versions
 * without RECEIVER_NOT_EXPORTED, as androidx's ContextCompat names it; the app must hold it.
 */
public final class ReceiverPermissions {
    private ReceiverPermissions() {
    }

    public static String obtain(Context context) {
        String permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            throw new RuntimeException("Permission " + permission + " is required by your application to receive broadcasts, please add it to your manifest");
        }
        return permission;
    }
}
