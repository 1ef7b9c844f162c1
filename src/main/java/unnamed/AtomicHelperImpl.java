/*
 * Performs lock-free updates on TrackedState fields through two field updaters the caller
 * supplies: an atomic counter decrement and a one-time install of a set.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicHelperImpl extends AtomicStateHelper {
	
    public final AtomicReferenceFieldUpdater setUpdater;
    public final AtomicIntegerFieldUpdater counterUpdater;
    
    public AtomicHelperImpl(AtomicReferenceFieldUpdater setUpdater, AtomicIntegerFieldUpdater counterUpdater) {
		
        this.setUpdater = setUpdater;
        this.counterUpdater = counterUpdater;
		
    }

    @Override
    public final int decrementCounter(TrackedState object) {
		
        return counterUpdater.decrementAndGet(object);
		
    }

    @Override
    public final void setSet(TrackedState object, Set set) {
        // Retries the null-to-set swap only while the field is still null, so once any thread has
        // stored a set, later calls return without replacing it.
        do {
			
            if (setUpdater.compareAndSet(object, null, set)) {
				
                return;
				
            }
			
        } while (setUpdater.get(object) == null);
    }
}
