/*
 * Runs FatalErrorLogger with kind 0 on two throwables and checks what run throws. An out-of-memory
 * cause gives an OutOfMemoryError, and anything else gives a RuntimeException with a fixed
 * message; each carries the original throwable as its cause.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class FatalErrorLoggerTest {

    /** Kind 0 rethrows: out-of-memory stays an OutOfMemoryError, anything else is wrapped; both keep the cause. */
    @Test
    public void internalErrorsAreRethrownKeepingTheCause() {
        OutOfMemoryError oom = new OutOfMemoryError("heap");
        try {
            new FatalErrorLogger(oom, (byte) 0).run();
            fail();
        } catch (OutOfMemoryError e) {
            // The caught error is a new one and not oom itself, because oom's own cause is null
            // and would fail assertSame.
            assertSame(oom, e.getCause());
        }
        IllegalStateException bad = new IllegalStateException("bad");
        try {
            new FatalErrorLogger(bad, (byte) 0).run();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Internal error in Cloud Firestore (26.6.0).", e.getMessage());
            assertSame(bad, e.getCause());
        }
    }
}
