/*
 * Carries a code and message to a DictationSession3 when run: kind 0 passes them to report, kind 2
 * to deliver, and kind 1 or any other value first sets a 400 ms cooldown and then delivers.
 */
package unnamed;

import android.os.SystemClock;

public final class DelayedCallRunnable implements Runnable {
    public final byte kind;
    public final DictationSession3 owner;
    public final int code;
    public final String message;

    public DelayedCallRunnable(DictationSession3 session, int code, String message, byte kind) {
        super();
        this.kind = kind;
        this.owner = session;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                this.owner.report(this.code, this.message);
                return;
            }
            case 1: {
                // cooldownUntil is based on elapsedRealtime, which counts from boot and is not
                // moved by wall-clock changes; at 10000 ms it becomes 10400.
                this.owner.cooldownUntil = SystemClock.elapsedRealtime() + 400L;
                this.owner.deliver(this.code, this.message);
                return;
            }
            case 2: {
                this.owner.deliver(this.code, this.message);
                return;
            }
            default: {
                this.owner.cooldownUntil = SystemClock.elapsedRealtime() + 400L;
                this.owner.deliver(this.code, this.message);
                return;
            }
        }
    }
}
