/*
 * Runnable whose behaviour depends on kind: kind 1 hands its shared arrays to OpusDred.runPending,
 * and every other kind sets flags[0] and then runs runnables[0] if it is present.
 */
package unnamed;

import org.telegram.messenger.voip.OpusDred;

public final class FlaggedRunnable
implements Runnable {
    public final byte kind;
    /**
     * Both arrays are held by reference, so the flag write is seen by every holder of the same
     * array.
     */
    public final boolean[] flags;
    public final Runnable[] runnables;

    public FlaggedRunnable(boolean[] flags, Runnable[] runnables, byte kind) {
        this.kind = kind;
        this.flags = flags;
        this.runnables = runnables;
    }

    @Override
    public final void run() {
        Runnable runnable;
        switch (this.kind) {
            default: {
                this.flags[0] = true;
                runnable = this.runnables[0];
                if (runnable == null) return;
                runnable.run();
                return;
            }
            case 1: {
                OpusDred.runPending(this.flags, this.runnables);
                return;
            }
            case 0: 
        }
        // The flag is set before the runnable runs, so it already reads true during that call.
        this.flags[0] = true;
        runnable = this.runnables[0];
        if (runnable == null) return;
        runnable.run();
    }
}
