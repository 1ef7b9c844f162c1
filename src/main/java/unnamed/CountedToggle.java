/*
 * Tracks whether one observer of a BaseTask2 owner is active and keeps the owner's count of active
 * observers in step. When that count crosses zero, setActive fires the owner's onActive or
 * onInactive hooks. The owner's changingActiveState flag makes sure only the outermost call fires
 * these hooks, even when a hook toggles other observers. A newly activated observer then receives
 * the current value through dispatchValue.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public abstract class CountedToggle {
    public final BaseTask2 owner;
    public final ValueCallback4 params;
    /**
     * Starts at -1 in the constructor.
     */
    public int refCount;

    public boolean handleEvent(LifecycleOwner event) {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public void detach() { }

    public boolean active = false;

    /**
     * Repeated calls with the current state return at once, so the owner's count changes only on a
     * real transition.
     */
    public final void setActive(boolean z) {
        if (z != this.active) {
            this.active = z;
            BaseTask2 b = this.owner;
            int oldCount = b.activeCount;
            b.activeCount += z ? 1 : -1;
            BaseTask2 b0 = b;
            // Only the outermost call walks the count changes; nested calls just update the count.
            if (!b0.changingActiveState) {
                b0.changingActiveState = true;
                try {
                    // Loops until the count stops changing, because onActive or onInactive may
                    // toggle other observers and move the count again. Example: count goes 0 to 1
                    // and onActive fires; if that hook deactivates another observer, the count
                    // drops back to 0, the next pass sees 1 to 0 and fires onInactive.
                    for (int i = b0.activeCount; oldCount != i; i = b0.activeCount) {
                        boolean z0 = oldCount > 0 && i == 0;
                        boolean z1 = oldCount == 0 && i > 0;
                        if (z1) {
                            b0.onActive();
                        } else if (z0) {
                            b0.onInactive();
                        }
                        oldCount = i;
                    }
                    b0.changingActiveState = false;
                } catch (Throwable a0) {
                    b0.changingActiveState = false;
                    throw a0;
                }
            }
            // Only an observer that is active after the transition gets the owner's value;
            // deactivation dispatches nothing.
            if (this.active) {
                b.dispatchValue(this);
            }
        }
    }

    public CountedToggle(BaseTask2 owner, ValueCallback4 params) {
        refCount = -1;
        this.owner = owner;
        this.params = params;
    }
}
