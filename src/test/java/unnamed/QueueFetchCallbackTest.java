/*
 * Checks QueueFetchCallback on a MediaQueueManager. Kind 0 clears pendingLoad and kind 1 clears
 * pendingFetch. When pendingActions is not empty, the callback also posts updateTask on the
 * queue's handler, and idling the main looper shows it runs after exactly 500 ms.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueueFetchCallbackTest {

    @Test
    public void eachResultClearsOnlyItsOwnRequestAndSchedulesADelayedUpdateWhileActionsWait() {
        MediaQueueManager queue = new MediaQueueManager(new MediaPlayer2());
        // Both requests start set, so each callback's effect on its own request alone can be seen.
        queue.pendingLoad = MediaPlayer2.createFailedResult();
        queue.pendingFetch = MediaPlayer2.createFailedResult();
        // A non-success status, which shows that even a failed result clears its request.
        Result failed = () -> new Status(7);

        // With no actions waiting, the id result only clears the id request.
        new QueueFetchCallback(queue, (byte) 0).onResult(failed);
        assertNull(queue.pendingLoad);
        assertNotNull(queue.pendingFetch);
        assertFalse(queue.handler.hasCallbacks(queue.updateTask));

        queue.pendingActions.add(3);
        new QueueFetchCallback(queue, (byte) 1).onResult(() -> Status.RESULT_SUCCESS);
        assertNull(queue.pendingFetch);
        assertTrue(queue.handler.hasCallbacks(queue.updateTask));
        // 499 ms falls just short of the delay, so the task is still queued; one more millisecond
        // runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(queue.handler.hasCallbacks(queue.updateTask));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(queue.handler.hasCallbacks(queue.updateTask));
    }
}
