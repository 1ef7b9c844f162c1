/*
 * Sets the holder's value to null while holding the holder's lock, so the reset is ordered with
 * any other code that locks the same object.
 */
package unnamed;

public final class ClearFieldTask implements Runnable {
    public final GuardedHolder owner;

    public ClearFieldTask(final GuardedHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final GuardedHolder owner = this.owner;
        synchronized (owner.lock) {
            owner.value = null;
        }
    }
}
