/*
 * Turns an app component on or off and logs the outcome under the PackageManagerHelper tag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public abstract class PackageManagerHelper {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class clazz, boolean enabled) {
        // Word used in both the success and the failure message.
        String actionWord = enabled ? "enabled" : "disabled";
        try {
            // DONT_KILL_APP keeps the app running
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            Logger.get().debug(TAG, clazz.getName() + " " + actionWord);
        } catch (Exception e) {
            // Failures are caught and logged with the exception instead of being thrown to the
            // caller.
            Logger.get().debug(TAG, StringFormat.format(clazz.getName(), " could not be ", actionWord), e);
        }
    }

}
