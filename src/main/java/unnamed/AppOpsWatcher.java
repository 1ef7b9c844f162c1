/*
 * Creates a watcher holding start, stop and last-active times plus an active flag for the two VPN
 * app ops. On API 30 and above it also registers an AppOpTracker bound to the watcher, which
 * receives active-state changes for those ops on the given executor. If registration throws one of
 * the two caught errors, the watcher is returned without a listener.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Executor;

public final class AppOpsWatcher {
  /**
   * These op names are passed to startWatchingActive, so the tracker hears about both of them.
   */
  public static final String[] VPN_OPS = new String[]{"android:establish_vpn_service", "android:establish_vpn_manager"};
  public long lastStartTime;
  public long lastStopTime;
  public long lastActiveTime;
  public boolean active;

  public static AppOpsWatcher create(final Context context, final Executor executor) {
    final String[] ops = AppOpsWatcher.VPN_OPS;
    final AppOpsWatcher watcher = new AppOpsWatcher();
    watcher.lastStartTime = 0L;
    watcher.lastStopTime = 0L;
    watcher.lastActiveTime = -1L;
    watcher.active = false;
    // AppOpsManager.startWatchingActive with an Executor exists only from API 30, so older devices
    // skip registration.
    if (Build.VERSION.SDK_INT >= 30) {
      final AppOpTracker listener = new AppOpTracker(watcher);
      try {
        ((AppOpsManager) context.getSystemService("appops")).startWatchingActive(ops, executor, listener);
      } catch (NoSuchMethodError | IllegalArgumentException e) {
        // watching these ops is not supported here
      }
    }
    return watcher;
  }
}
