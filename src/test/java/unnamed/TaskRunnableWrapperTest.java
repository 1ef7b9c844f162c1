/*
 * Checks TaskRunnableWrapper, which wraps a Runnable as a future. Its toString includes the
 * runnable's toString. When the runnable throws, the wrapper rethrows the same exception object
 * and records it as the cause seen by get. A null runnable is refused at construction.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class TaskRunnableWrapperTest {

    /** A pending task names its runnable; a failing run records the failure on the future and rethrows it. */
    @Test
    public void describesTaskAndRecordsFailure() {
        Runnable named = new Runnable() {
            @Override
            public void run() {
            }

            @Override
            public String toString() {
                return "upload";
            }
        };
        TaskRunnableWrapper pending = new TaskRunnableWrapper(named);
        // The runnable's own toString ("upload") appears inside the task=[...] part of the
        // description.
        assertTrue(pending.toString(), pending.toString().contains("info=[task=[upload]]"));
        pending.run();
        assertFalse(pending.isDone());

        IllegalStateException failure = new IllegalStateException("boom");
        TaskRunnableWrapper failing = new TaskRunnableWrapper(() -> {
            throw failure;
        });
        // The exception rethrown is the very instance the runnable threw, not a wrapper around it.
        assertSame(failure, assertThrows(IllegalStateException.class, failing::run));
        assertTrue(failing.isDone());
        // get reports the recorded failure as an ExecutionException whose cause is that same
        // instance.
        ExecutionException recorded = assertThrows(ExecutionException.class, failing::get);
        assertSame(failure, recorded.getCause());

        // A null runnable fails at construction, not when run.
        assertThrows(NullPointerException.class, () -> new TaskRunnableWrapper(null));
    }
}
