package unnamed;

import android.os.Build;

/** Platform version checks. */
public final class PlatformChecks {
    private PlatformChecks() {
    }

    /** PackageManager.isInstantApp exists from Android 8.0 (API 26). */
    public static boolean hasInstantAppApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
