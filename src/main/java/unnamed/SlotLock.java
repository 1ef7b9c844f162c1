/*
 * Non-blocking test-and-set lock on a StateSlot's state under the slot's monitor. State 0 means free
 * and -1 means taken.
 */
package unnamed;

public abstract class SlotLock {


    /**
     * Attempts to acquire the slot by marking it as taken.
     *
     * @param slot A handle to the slot.
     * @return true if the slot was acquired.
     */
    public boolean tryAcquire(StateSlot slot) {
        // Any non-zero state, not only -1, makes the attempt fail at once without waiting.
        synchronized (slot) {
            if (slot.state != 0) {
                return false;
            }

            slot.state = -1;
        }
        return true;
    }

    /**
     * Marks the slot as free again.
     *
     * @param slot A handle to the slot.
     */
    public void release(StateSlot slot) {
        synchronized (slot) {
            // Resets the state to 0 whatever it currently is, without checking who acquired it.
            slot.state = 0;
        }
    }
}
