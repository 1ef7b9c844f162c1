package unnamed;

import androidx.work.Logger;
import androidx.work.WorkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of work requests handed to a WorkScheduler together; ids holds their string ids,
 * enqueued turns true once its EnqueueTask has run.
 */
public final class WorkChain {
    public static final String TAG = Logger.tagWithPrefix("WorkChain");

    public final WorkScheduler scheduler;
    public final List<WorkRequest> work;
    public final List<String> ids;
    public boolean enqueued;

    public WorkChain(WorkScheduler scheduler, List<WorkRequest> work) {
        this.scheduler = scheduler;
        this.work = work;
        this.ids = new ArrayList<>(work.size());
        for (WorkRequest request : work) {
            this.ids.add(request.getStringId());
        }
    }
}
