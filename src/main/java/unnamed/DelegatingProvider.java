/*
 * Wraps the AvailabilityChecker taken from a ResponseData source and forwards every call to it,
 * falling back to an UnsupportedTaskProvider when the source yields null.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class DelegatingProvider implements AvailabilityChecker {
    public final AvailabilityChecker delegate;

    public DelegatingProvider(ResponseData source) {
        super();
        AvailabilityChecker checker = (AvailabilityChecker)source.get();
        if(checker == null) {
            checker = new UnsupportedTaskProvider();
        }

        this.delegate = checker;
    }

    @Override
    public final PendingTask getState() {
        return this.delegate.getState();
    }

    @Override
    public final boolean isAvailable() {
        return this.delegate.isAvailable();
    }

    /**
     * Only fetchTask is synchronized on this instance; getState and isAvailable are not.
     */
    @Override
    public final synchronized Task fetchTask() {
        return this.delegate.fetchTask();
    }
}
