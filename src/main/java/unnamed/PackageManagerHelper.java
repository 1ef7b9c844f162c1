/*
 * Turns an app component on or off and logs the outcome under the PackageManagerHelper tag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;

public abstract class PackageManagerHelper {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class clazz, boolean enabled) {
        // Word used in both the success and the failure message.
        String actionWord = enabled ? "enabled" : "disabled";
        try {
            // 1 = enabled, 2 = disabled; flag 1 keeps the app running
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, clazz.getName()), enabled ? 1 : 2, 1);
            Logger.get().debug(TAG, clazz.getName() + " " + actionWord);
        } catch (Exception e) {
            // Failures are caught and logged with the exception instead of being thrown to the
            // caller.
            Logger.get().debug(TAG, StringFormat.format(clazz.getName(), " could not be ", actionWord), e);
        }
    }

}
