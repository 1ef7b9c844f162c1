package unnamed;

import com.google.android.gms.tasks.Task;

public interface AvailabilityChecker {
    PendingTask getState();

    Task getTask();

    boolean isAvailable();
}
