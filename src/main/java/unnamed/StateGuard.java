package unnamed;

/**
 * Guards internal state to indicate if it is active.
 */
public abstract class StateGuard {

    /**
     * Try to acquire the internal guard.
     *
     * @return {@code true} if acquired
     */
    public boolean tryAcquire(StateSlot slot) {
        // State 0 means free; acquiring sets it to -1. Any nonzero value counts as held.
        synchronized (slot) {
            if (slot.state != 0) {
                return false;
            } else {
                slot.state = -1;
                return true;
            }
        }
    }

    /**
     * Release the internal guard.
     */
    public void release(StateSlot slot) {
        // Clears the state with no check of who acquired it. All state access locks the slot
        // itself.
        synchronized (slot) {
            slot.state = 0;
        }
    }
}
