/*
 * Attaches a fresh ReportFragment.LifecycleCallbacks listener to the given activity; a null
 * activity throws at getClass before anything registers.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.ReportFragment;

public final class ActivityCallbacks {
  public static void registerLifecycleCallbacks(Activity activity) {
    activity.getClass();
    ReportFragment.LifecycleCallbacks lifecycleListener = new ReportFragment.LifecycleCallbacks();
    activity.registerActivityLifecycleCallbacks(lifecycleListener);
  }
}
