/*
 * Checks a Play services task completion listener that forwards outcomes to a ResultConsumer. A
 * mode byte chooses between handing on a location and mapping settings outcomes to small integer
 * codes. Tasks are built already complete with Tasks.forResult or Tasks.forException, so
 * onComplete can be called directly on the test thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationResultListenerTest {

    /**
     * Collects every value the consumer receives, in order. JUnit makes a new instance per test,
     * so each test starts with an empty list.
     */
    private final List<Object> got = new ArrayList<>();
    private final ResultConsumer consumer = new ResultConsumer() {
        @Override
        public void accept(Object obj) { got.add(obj); }
    };

    /**
     * Wraps a status code in an ApiException inside a failed task, which is the failure form the
     * listener reads.
     */
    private static Task failed(int status) {
        return Tasks.forException(new ApiException(new Status(status)));
    }

    /** Mode 0 hands on the location and ignores a failure. */
    @Test
    public void locationModePassesResultOnly() {
        Location location = new Location("gps");
        LocationResultListener listener = new LocationResultListener(consumer, (byte) 0);
        listener.onComplete(Tasks.forResult(location));
        // A failed task in mode 0 adds nothing to the list.
        listener.onComplete(failed(6));
        assertEquals(1, got.size());
        assertSame(location, got.get(0));
    }

    /** Other modes report 0 on success, 1 for status 6, 2 for status 8502 and nothing for other statuses. */
    @Test
    public void settingsModeMapsStatusCodes() {
        LocationResultListener listener = new LocationResultListener(consumer, (byte) 1);
        // Success reports 0 even though the task's result is null.
        listener.onComplete(Tasks.forResult(null));
        listener.onComplete(failed(6));
        listener.onComplete(failed(8502));
        // Status 8 is not mapped and adds nothing, so the list ends with exactly three entries.
        listener.onComplete(failed(8));
        assertEquals(Arrays.asList(0, 1, 2), got);
    }
}
