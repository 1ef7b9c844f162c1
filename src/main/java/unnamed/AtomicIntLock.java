/*
 * Lock over an int field of a StateSlot, updated atomically through a field updater: 0 means free
 * and -1 means held.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicIntLock extends SlotLock
{
    public final AtomicIntegerFieldUpdater updater;

    public AtomicIntLock(AtomicIntegerFieldUpdater updater)
    {
        this.updater = updater;
    }

    @Override
    public final boolean tryAcquire(StateSlot object)
    {
        // Succeeds only if the field is 0, swapping it to -1 in one atomic step; it never waits.
        return this.updater.compareAndSet(object, 0, -1);
    }

    @Override
    public final void release(StateSlot object)
    {
        this.updater.set(object, 0);
    }
}
