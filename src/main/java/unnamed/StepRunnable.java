/*
 * Runnable bound to one NotificationCenter whose step byte picks the action: steps 0 and 2 flush
 * the queue, step 1 parks a step-2 runnable in pendingStep, and any other calls processNext.
 */
package unnamed;

import org.telegram.messenger.NotificationCenter;

public final class StepRunnable implements Runnable {
    public final byte step;
    public final NotificationCenter target;

    public StepRunnable(NotificationCenter target, byte step) {
        this.step = step;
        this.target = target;
    }

    @Override
    public final void run() {
        NotificationCenter target = this.target;
        switch (this.step) {
            case 0:
            case 2:
                target.flushQueue();
                return;
            case 1:
                target.pendingStep = new StepRunnable(target, (byte) 2);
                return;
            default:
                target.processNext();
        }
    }
}
