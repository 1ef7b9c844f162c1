/*
 * Runnable that marks an AtomicBoolean as done. A caller can hand it to another thread or executor
 * and then poll the shared flag to see that it has run.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagRunnable implements Runnable {
    public final AtomicBoolean flag;
    public final byte type;

    public SetFlagRunnable(AtomicBoolean done, byte type) {
        this.type = type;
        this.flag = done;
    }

    @Override
    public final void run() {
        // Type zero and every other type do the same thing, so the type byte does not change the
        // result.
        switch (this.type) {
            case 0:
                final AtomicBoolean currentDone = this.flag;
                currentDone.set(true);
                break;
            default:
                final AtomicBoolean currentDone2 = this.flag;
                currentDone2.set(true);
                break;
        }
    }
}
