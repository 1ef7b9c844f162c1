/*
 * Wraps two runnables in one Runnable whose run either executes both in order or cancels both,
 * depending on the mode byte.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class ChainedRunnable implements Runnable {
    public final byte mode;
    public final Runnable first;
    public final Runnable second;

    public ChainedRunnable(Runnable firstRunnable, Runnable secondRunnable, byte mode) {
        this.mode = mode;
        this.first = firstRunnable;
        this.second = secondRunnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 runs first and then second, so second must be non-null here, unlike the
            // cancel path.
            case 0:
                this.first.run();
                this.second.run();
                return;
            default:
                RunnableScheduler.removeRunnable(this.first);
                Runnable runnable = this.second;
                // In cancel mode second may be null; then only the UI-thread cancel is skipped,
                // and first is still removed.
                if (runnable != null) {
                    AndroidUtilities.cancelRunOnUIThread(runnable);
                }
                return;
        }
    }
}
