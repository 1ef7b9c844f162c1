/*
 * Checks TaskUtils.completeTask and tryCompleteTask. Both complete a TaskCompletionSource from a
 * Status: a success status sets the given result, and any other status sets an ApiException with
 * that status code, ignoring the result. On a source that is already complete, tryCompleteTask
 * leaves the first outcome in place, while completeTask throws IllegalStateException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskUtilsTest {

    /** A success status completes with the result, a failure with an ApiException of that status; only the try form tolerates a completed task. */
    @Test
    public void completesByStatusAndOnlyTryFormToleratesSecondCompletion() {
        TaskCompletionSource<Object> ok = new TaskCompletionSource<>();
        TaskUtils.completeTask(Status.RESULT_SUCCESS, "value", ok);
        assertEquals("value", ok.getTask().getResult());

        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        // Status 8 is not a success, so the "unused" value is dropped and only the status code
        // reaches the exception.
        TaskUtils.tryCompleteTask(new Status(8), "unused", failed);
        Exception e = failed.getTask().getException();
        assertTrue(e instanceof ApiException);
        assertEquals(8, ((ApiException) e).getStatusCode());
        // completeTask gives a non-success status the same outcome as tryCompleteTask.
        TaskCompletionSource<Object> refused = new TaskCompletionSource<>();
        TaskUtils.completeTask(new Status(8), "unused", refused);
        assertEquals(8, ((ApiException) refused.getTask().getException()).getStatusCode());

        // Both late calls are ignored: failed keeps its ApiException and ok keeps "value",
        // whichever status the late call carries.
        TaskUtils.tryCompleteTask(Status.RESULT_SUCCESS, "late", failed);
        TaskUtils.tryCompleteTask(new Status(8), "late", ok);
        assertEquals("value", ok.getTask().getResult());
        try {
            // The same late completion through completeTask is refused with IllegalStateException.
            TaskUtils.completeTask(new Status(8), "late", ok);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
