package org.telegram.messenger;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/** Small helpers of the app's own settings screens and ads. */
public class PlusUtils {

    /** Shows a short toast on the UI thread, whichever thread calls. */
    public static void showToast(String text) {
        AndroidUtilities.runOnUIThread(() -> Toast.makeText(ApplicationLoader.applicationContext, text, Toast.LENGTH_SHORT).show());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
