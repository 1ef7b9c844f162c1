/*
 * Exercises a timeout watchdog whose entries sit in a static linked queue that starts at
 * TimeoutWatchdog.head and is ordered by deadline. A subclass counts down a latch in timedOut, so
 * the test can wait for a real firing. enter must come before exit, and exit reports whether the
 * entry timed out.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimeoutWatchdogTest {

    static final class Watched extends TimeoutWatchdog {
        final CountDownLatch fired = new CountDownLatch(1);

        Watched(long timeoutMillis) {
            timeoutNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        }

        @Override
        public void timedOut() {
            fired.countDown();
        }
    }

    /** The queue is kept soonest first; a timed-out entry fires and exit reports it; entering twice is refused. */
    @Test
    public void queuesByDeadlineAndReportsTimeouts() throws Exception {
        Watched late = new Watched(60000);
        Watched soon = new Watched(30000);
        late.enter();
        soon.enter();
        // soon was entered after late but has the earlier deadline, so it is linked ahead of it.
        assertSame(soon, TimeoutWatchdog.head.next);
        assertSame(late, soon.next);
        try {
            late.enter();
            fail();
        } catch (IllegalStateException expected) {
        }
        // An exit before the deadline returns false and unlinks the entry; a repeated exit also
        // returns false.
        assertFalse(soon.exit());
        assertSame(late, TimeoutWatchdog.head.next);
        assertFalse(late.exit());
        assertFalse(late.exit());

        Watched quick = new Watched(20);
        quick.enter();
        assertTrue(quick.fired.await(5, TimeUnit.SECONDS));
        assertTrue(quick.exit());

        Watched none = new Watched(0);
        none.enter();
        assertFalse(none.inQueue);
    }
}
