/*
 * Checks the handoff on a LooperSignal. notifyProcessed called from another thread must set
 * released and state, and must wake a thread waiting on the signal's monitor.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LooperSignalTest {

    /** A thread waiting for the signal to be processed must wake, once another thread marks it, and see the delivery. */
    @Test
    public void waiterSeesTheProcessedSignal() throws InterruptedException {
        LooperSignal signal = new LooperSignal(null, null, null);
        // The waiter loops on released, so a spurious wakeup does not end it early, and a notify
        // that came before it waits is not missed.
        Thread waiter = new Thread(() -> {
            synchronized (signal) {
                while (!signal.released) {
                    try {
                        signal.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        waiter.start();
        // The pause usually lets the waiter reach wait() first, so the wake path is exercised.
        Thread.sleep(100);
        new Thread(() -> signal.notifyProcessed(true)).start();
        // The two-second bound keeps the test from hanging; if the waiter is still alive, it was
        // never woken.
        waiter.join(2000);
        boolean stuck = waiter.isAlive();
        // The interrupt ends a stuck waiter through its catch-and-return.
        waiter.interrupt();

        assertFalse(stuck);
        assertTrue(signal.released);
        // notifyProcessed(true) records state 1.
        assertEquals(1, signal.state);
    }
}
