/*
 * Checks NamedThreadFactory4's three modes. Mode 0 names the thread after its argument at maximum
 * priority. Mode 1 does the same at normal priority as a non-daemon thread. Mode 2 numbers daemon
 * threads from a counter the caller supplies.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class NamedThreadFactory4Test {

    @Test
    public void theModePicksNameUrgencyAndDaemonState() {
        Runnable task = () -> { };

        Thread urgent = new NamedThreadFactory4("decoder", (byte) 0).newThread(task);
        assertEquals("decoder", urgent.getName());
        assertEquals(Thread.MAX_PRIORITY, urgent.getPriority());

        Thread plain = new NamedThreadFactory4("loader", (byte) 1).newThread(task);
        assertEquals("loader", plain.getName());
        assertEquals(Thread.NORM_PRIORITY, plain.getPriority());
        assertFalse(plain.isDaemon());

        // The pool mode numbers its threads from the shared counter, starting at 1.
        AtomicInteger counter = new AtomicInteger();
        NamedThreadFactory4 pool = new NamedThreadFactory4(counter, (byte) 2);
        Thread first = pool.newThread(task);
        Thread second = pool.newThread(task);
        assertEquals("Article Trans Pool-1", first.getName());
        assertEquals("Article Trans Pool-2", second.getName());
        assertTrue(first.isDaemon() && second.isDaemon());
        // The counter belongs to the caller, so it shows the two numbers drawn and could be shared
        // by several factories.
        assertEquals(2, counter.get());
    }
}
