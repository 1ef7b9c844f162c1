/*
 * Runnable that hands a stored time to a target: kind 0 calls onPrimaryTime and every other kind
 * calls onSecondaryTime. The time is fixed at construction, so the target gets the value from when
 * the task was created, not from when it runs.
 */
package unnamed;

public final class TimedCallTask implements Runnable {
    public final byte kind;
    public final TimedTarget target;
    public final long time;

    public TimedCallTask(TimedTarget target, long time, byte kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        long time = this.time;
        TimedTarget target = this.target;
        switch (kind) {
            case 0:
                target.onPrimaryTime(time);
                return;
            default:
                target.onSecondaryTime(time);
                return;
        }
    }
}
