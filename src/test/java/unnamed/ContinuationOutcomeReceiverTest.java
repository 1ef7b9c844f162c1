/*
 * Checks that ContinuationOutcomeReceiver resumes the continuation it wraps only once, with the
 * first result or error, and that its toString reports whether an outcome has arrived. Recorder
 * stands in for the continuation and keeps every value passed to resumeWith, so the test can count
 * resumptions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ContinuationOutcomeReceiverTest {

    /** Records what the receiver resumes the continuation with. */
    static final class Recorder implements ResumableContinuation {
        /**
         * The only observable state; the other members return null or do nothing.
         */
        final List<Object> results = new ArrayList<>();
        public ContextElementSet getContext() { return null; }
        public void resumeWith(Object result) { results.add(result); }
        public KeyPrefix tryResume(Object value, CancelHandler key) { return null; }
        public void completeResume(Object state) { }
    }

    /** The first outcome resumes the continuation (an error wrapped as a failure); later ones are dropped. */
    @Test
    public void resumesOnceWithTheFirstOutcome() {
        Recorder ok = new Recorder();
        ContinuationOutcomeReceiver receiver = new ContinuationOutcomeReceiver(ok);
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = false)", receiver.toString());
        receiver.onResult("status");
        // Arrives after a result, so it must be ignored and the list stays at one entry.
        receiver.onError(new IllegalStateException());
        receiver.onResult("again");
        assertEquals(List.of("status"), ok.results);
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = true)", receiver.toString());

        Recorder failed = new Recorder();
        ContinuationOutcomeReceiver failing = new ContinuationOutcomeReceiver(failed);
        IllegalStateException error = new IllegalStateException("no api");
        failing.onError(error);
        failing.onResult("late");
        assertEquals(1, failed.results.size());
        // The error comes back inside a FailureWrapper that holds the very instance passed to
        // onError.
        assertSame(error, ((FailureWrapper) failed.results.get(0)).error);
    }
}
