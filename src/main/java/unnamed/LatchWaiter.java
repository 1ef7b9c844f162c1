/*
 * A runnable that either waits on or releases a shared CountDownLatch, depending on mode.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchWaiter implements Runnable {

    public final byte mode;
    public final CountDownLatch latch;

    public LatchWaiter(CountDownLatch latch, byte mode) {
        this.mode = mode;
        this.latch = latch;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        CountDownLatch latch = this.latch;

        switch (mode) {
            case 0: {
                try {
                    // Waits at most 20 seconds; timeout and interruption both just end the wait,
                    // and catching the exception leaves the thread's interrupt flag cleared.
                    latch.await(20000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException ignored) {}
                break;
            }
            default: {
                latch.countDown();
                break;
            }
        }
    }
}
