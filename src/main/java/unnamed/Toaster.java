package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.telegram.messenger.ApplicationLoader;

/** App and device facts shown to the user. */
public final class Toaster {

    /** The app's version and the device it runs on, one per line. */
    public static String getInfoText() {
        Context context = ApplicationLoader.applicationContext;
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception ignore) {
        }
        return version + "\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}
