/*
 * Refreshes an ExpiringCache in two steps. Mode 0 resubmits this task as mode 1 to owner.logger.
 * Any other mode builds a TimedEntry from the delegate's codec, the duration and the clock, then
 * stores it in cached.
 */
package unnamed;

public final class ScheduledTask2 implements Runnable {
    public final byte mode;
    public final ExpiringCache owner;

    public ScheduledTask2 (ExpiringCache expiringValue, byte mode) {
        this.mode = mode;
        owner = expiringValue;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ScheduledTask2 task = new ScheduledTask2(owner, (byte) 1);
                owner.logger.execute(task);
                return;
            }
            default: {
                TimedEntry entry = new TimedEntry(owner.delegate.getCodec(), owner.durationMillis, owner.clock);
                owner.cached.set(entry);
            }
        }
    }
}
