package unnamed;

import android.app.Activity;

public final class ActivityCallbacks {
  public static void registerLifecycleCallbacks(Activity activity) {
    activity.getClass();
    ActivityLifecycleTracker.Callbacks lifecycleListener = new ActivityLifecycleTracker.Callbacks();
    // Calling getClass() throws NullPointerException for a null activity before anything is
    // registered.
    activity.registerActivityLifecycleCallbacks(lifecycleListener);
  }
}
