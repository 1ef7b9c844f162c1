package unnamed;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.Map;

/**
 * The orientation tracker's check, run every 250 ms while the sensor is registered: views that
 * have not drawn (stamped their time) since the last check are dropped, and once none is left the
 * sensor is unregistered.
 */
public final class OrientationRegisterTask implements Runnable {
    public static final long INTERVAL_MS = 250L;

    public final OrientationTracker tracker;

    public OrientationRegisterTask(OrientationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        for (Iterator<Map.Entry<Object, Long>> it = tracker.views.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Object, Long> entry = it.next();
            if (now - entry.getValue() > INTERVAL_MS) {
                it.remove();
            }
        }
        if (tracker.views.isEmpty()) {
            tracker.unregister();
        } else {
            tracker.handler.postDelayed(this, INTERVAL_MS);
        }
    }
}
