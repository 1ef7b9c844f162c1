/*
 * Runnable that captures a scheduler, a target, a delay and a forced flag. When run, it asks the
 * owner to prepare the target and then to schedule it with the stored delay and flag. The mode
 * byte picks a branch, and both branches make the same two calls in the same order.
 */
package unnamed;

public final class DelayedTask3 implements Runnable {
    @Override
    public final void run() {
        byte mode = this.mode;
        long delay = this.delay;
        boolean forced = this.forced;
        ScheduledTarget target = this.target;
        TargetScheduler owner = this.owner;
        switch(mode) {
            case 0:
                // prepare comes before schedule, so the target is prepared before it is queued.
                owner.prepare(target);
                owner.schedule(target, delay, forced);
                break;
            default:
                owner.prepare(target);
                owner.schedule(target, delay, forced);
        }

    }

    /**
     * Only selects the switch branch in run.
     */
    public final byte mode;
    public final ScheduledTarget target;
    public final long delay;
    public final boolean forced;
    public final TargetScheduler owner;

    public DelayedTask3(TargetScheduler owner, ScheduledTarget target, long delay, boolean forced, byte mode) {
        this.mode = mode;
        this.target = target;
        this.delay = delay;
        this.forced = forced;
        this.owner = owner;
    }
}
