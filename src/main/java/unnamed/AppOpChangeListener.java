/*
 * Reacts to app-op change events by running the stored callback through
 * AndroidUtilities.runCallback, but only when the reported package equals the package given at
 * construction; the op name is not checked.
 */
package unnamed;

import android.app.AppOpsManager;

import org.telegram.messenger.AndroidUtilities;

public final class AppOpChangeListener implements AppOpsManager.OnOpChangedListener {
    public final String opPackage;
    public final AppOpsCallback callback;

    public AppOpChangeListener(String opPackage, AppOpsCallback callback) {
        this.opPackage = opPackage;
        this.callback = callback;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        if (this.opPackage.equals(packageName)) {
            AndroidUtilities.runCallback(this.callback);
        }
    }
}
