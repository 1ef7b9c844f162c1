/*
 * Listens for app-op activity changes and records start time, stop time, last active duration and
 * an active flag on the shared watcher. The op name, uid and package arguments are ignored.
 */
package unnamed;

import android.app.AppOpsManager;

public final class AppOpTracker implements AppOpsManager.OnOpActiveChangedListener {
    public final AppOpsWatcher op;

    public AppOpTracker(AppOpsWatcher op) {
        this.op = op;
    }

    @Override
    public final void onOpActiveChanged(String op, int uid, String packageName, boolean active) {
        if (active) {
            this.op.lastStartTime = System.currentTimeMillis();
            this.op.active = true;
        } else {
            long stopTime = System.currentTimeMillis();
            // Nothing is recorded until a start time exists, or if the clock moved
            // backwards.
            if (this.op.lastStartTime > 0 && stopTime >= this.op.lastStartTime) {
                // Example: a start at 1000 ms and a stop at 1600 ms store 600.
                this.op.lastActiveTime = stopTime - this.op.lastStartTime;
            }
            this.op.lastStopTime = stopTime;
            this.op.active = false;
        }
    }
}
