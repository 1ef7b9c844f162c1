package unnamed;

import android.app.AppOpsManager;
import android.os.SystemClock;

/** Records in the watcher when a VPN op becomes active or inactive, and when. */
public final class VpnOpActiveListener implements AppOpsManager.OnOpActiveChangedListener {
    public final AppOpsWatcher watcher;

    public VpnOpActiveListener(AppOpsWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        AppOpsWatcher watcher = this.watcher;
        synchronized (watcher) {
            long now = SystemClock.elapsedRealtime();
            if (active) {
                watcher.lastStartTime = now;
                watcher.lastActiveTime = now;
            } else {
                watcher.lastStopTime = now;
            }
            watcher.active = active;
        }
    }
}
