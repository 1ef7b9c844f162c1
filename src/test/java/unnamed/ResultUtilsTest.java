/*
 * Passes outcomes through ContinuationOutcomeReceiver into a recording continuation, then hands
 * what was recorded to ResultUtils.throwIfFailed. A failure is recorded as a wrapped value, and
 * throwIfFailed rethrows the very same exception object from it. A plain result or null passes
 * through without throwing. The last check ties the receiver's wrapping to ResultUtils.wrap.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResultUtilsTest {

    /** Collects what an outcome receiver resumes with. */
    static final class Recorder implements ResumableContinuation {
        final List<Object> results = new ArrayList<>();
        @Override public void resumeWith(Object result) { results.add(result); }
        @Override public ContextElementSet getContext() { return null; }
        @Override public KeyPrefix tryResume(Object value, CancelHandler key) { return null; }
        @Override public void completeResume(Object state) { }
    }

    @Test
    public void aWrappedErrorIsRethrownAsItselfWhileOtherResultsPass() {
        Recorder failed = new Recorder();
        IOException error = new IOException("io");
        // onError resumes the recorder with the error wrapped as a value rather than throwing it.
        new ContinuationOutcomeReceiver(failed).onError(error);
        try {
            ResultUtils.throwIfFailed(failed.results.get(0));
            fail("a wrapped failure must be rethrown");
        } catch (Throwable thrown) {
            assertSame(error, thrown); // checked exceptions come back unwrapped
        }

        Recorder ok = new Recorder();
        new ContinuationOutcomeReceiver(ok).onResult("value");
        ResultUtils.throwIfFailed(ok.results.get(0));
        ResultUtils.throwIfFailed(null);
        // The recorded failure equals what wrap builds from the same exception, so two wraps of
        // one cause compare equal.
        assertEquals(ResultUtils.wrap(error), failed.results.get(0));
    }
}
