/*
 * Tracks whether the app is in the foreground using activity lifecycle callbacks, and reports
 * changes to the onForegroundChanged hook and an optional listener. The first onActivityStarted
 * while the flag is clear marks the app as foreground. onActivityStopped re-reads the process
 * importance, or the isKeptForeground override, and flips the flag when the result differs. The
 * flag updates regardless, but notifications fire only while listening is set.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

  public boolean started;

  public boolean listening;

  public ForegroundListener listener;

  public void onForegroundChanged(boolean isForeground) {
  }

  /**
   * Returning true makes onActivityStopped treat the app as still in the foreground, whatever the
   * process importance says.
   */
  public boolean isKeptForeground() {
    return false;
  }


  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public final void onActivityStarted(Activity activity) {

    if (!started) {

      started = true;
      if (listening) {

        onForegroundChanged(true);
        ForegroundListener listener = this.listener;
        if (listener != null) {

          listener.onForegroundChanged(true);
        }
      }
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {

  }

  @Override
  public final void onActivityPaused(Activity activity) {

  }

  @Override
  public final void onActivityStopped(Activity activity) {

    ActivityManager.RunningAppProcessInfo myProcessInfo = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(myProcessInfo);
    // Only importance exactly IMPORTANCE_FOREGROUND counts; any other importance is treated as
    // background unless isKeptForeground returns true.
    boolean isStarted = myProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isKeptForeground();
    if (started != isStarted) {

      started = isStarted;
      if (listening) {

        onForegroundChanged(isStarted);
        ForegroundListener listener = this.listener;
        if (listener != null) {

          listener.onForegroundChanged(started);
        }
      }
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public final void onActivityDestroyed(Activity activity) {

  }
}
