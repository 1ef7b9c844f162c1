/*
 * Switches the launcher icon by changing which component the package manager treats as enabled,
 * with one component for each AppIcon value. isIconEnabled reads one component's setting.
 * enableOnlyIcon writes the setting of every value, enabling the chosen one and disabling the
 * rest.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.telegram.messenger.ApplicationLoader;

public abstract class AppIconSwitcher {

    public static boolean isIconEnabled(AppIcon icon) {
        Context context = ApplicationLoader.applicationContext;
        PackageManager pm = context.getPackageManager();
        ComponentName cn = icon.getComponent(context);
        int appState = pm.getComponentEnabledSetting(cn);
        // A component whose setting was never changed reports DEFAULT, and in that case only
        // AppIcon.DEFAULT counts as enabled; every other icon must have been explicitly enabled.
        return appState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                (appState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
                        icon == AppIcon.DEFAULT);
    }

    public static void enableOnlyIcon(AppIcon icon) {
        Context context = ApplicationLoader.applicationContext;
        PackageManager pm = context.getPackageManager();
        for (AppIcon i : AppIcon.values()) {
            ComponentName cn = i.getComponent(context);
            if (i == icon) {
                // DONT_KILL_APP keeps the running process alive while the component setting
                // changes.
                pm.setComponentEnabledSetting(
                        cn,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                );
            }
            else {
                pm.setComponentEnabledSetting(
                        cn,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                );
            }
        }
    }
}
