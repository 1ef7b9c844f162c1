/*
 * Collects timed markers for a request and logs them once as a total span plus per-step gaps;
 * adding after dumpLog throws, and an unfinished log is dumped with an error at finalization.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

public final class RequestMarkerLog {
    public static final boolean ENABLED = VolleyLog.DEBUG;
    public final ArrayList markers = new ArrayList();
    public boolean finished = false;

    public final synchronized void addMarker(long time, String text) {
        if (this.finished) {
            throw new IllegalStateException("Marker added to finished log");
        }
        this.markers.add(new TimedMarker(time, SystemClock.elapsedRealtime(), text));
    }

    public final synchronized void dumpLog(String message) {
        // Marked finished before any early return, so later addMarker calls fail even when nothing
        // is printed.
        this.finished = true;
        long totalTime;
        if (this.markers.size() == 0) {
            totalTime = 0L;
        } else {
            long firstTime = ((TimedMarker) this.markers.get(0)).time;
            totalTime = ((TimedMarker) this.markers.get(this.markers.size() - 1)).time - firstTime;
        }

        // An empty list or equal first and last times gives 0, so nothing is printed.
        if (totalTime <= 0L) {
            return;
        }

        long timestamp = ((TimedMarker) this.markers.get(0)).time;
        VolleyLog.debug("", new Object[] { totalTime, message });

        // Gaps are taken from the previous marker, so the first is 0; times 100, 130, 180 print a
        // total of 80, then 0, 30, 50.
        for (Object obj : this.markers) {
            TimedMarker markerObj = (TimedMarker) obj;
            long currentTime = markerObj.time;
            long duration = currentTime - timestamp;
            VolleyLog.debug("", new Object[] { duration, markerObj.thread, markerObj.name });
            timestamp = currentTime;
        }
    }

    @Override
    public final void finalize() {
        if (!this.finished) {
            this.dumpLog("Request on the loose");
            VolleyLog.error("Marker log finalized without finish() - uncaught exit point for request");
        }
    }
}
