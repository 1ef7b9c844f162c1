/*
 * Drives ForegroundDetector's activity start and stop callbacks with a faked process importance.
 * Each change is recorded through both the onForegroundChanged hook and the listener, so the log
 * shows the order in which they are told.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ForegroundDetectorTest {

    /** Start moves to foreground once; stop keeps foreground only while the process is foreground or kept; changes are told only while listening. */
    @Test
    public void reportsForegroundChangesWhileListening() {
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.pid = Process.myPid();
        // With cached importance the process alone does not count as foreground, so only
        // isKeptForeground decides the outcome of a stop.
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(me));
        List<String> seen = new ArrayList<>();
        boolean[] kept = {false};
        ForegroundDetector d = new ForegroundDetector() {
            @Override
            public void onForegroundChanged(boolean fg) {
                seen.add("hook:" + fg);
            }

            @Override
            public boolean isKeptForeground() {
                return kept[0];
            }
        };
        d.listener = fg -> seen.add("listener:" + fg);

        // listening is still false, so the move to started reports nothing.
        d.onActivityStarted(null);
        assertEquals(true, d.started);
        assertEquals(0, seen.size());

        d.listening = true;
        // Already started, so this second start reports nothing even though listening is now on.
        d.onActivityStarted(null);
        kept[0] = true;
        // kept is true, so the stop keeps the detector in the foreground and reports nothing.
        d.onActivityStopped(null);
        assertEquals(0, seen.size());

        kept[0] = false;
        d.onActivityStopped(null);
        assertEquals(false, d.started);
        d.onActivityStarted(null);
        d.onActivityStarted(null);
        // Each change reaches the hook first and then the listener. The stop with kept false adds
        // the false pair and the first start adds the true pair; the repeated start adds nothing.
        assertEquals(List.of("hook:false", "listener:false", "hook:true", "listener:true"), seen);
    }
}
