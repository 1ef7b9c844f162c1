/*
 * The app's work manager: Base64Codec.enqueue builds a WorkChain for the requests and runs its
 * EnqueueTask on this scheduler's task thread; the work itself goes to the served androidx.work WorkManager.
 */
package unnamed;

import android.content.Context;

import androidx.work.WorkManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class WorkScheduler extends Base64Codec {

    private static WorkScheduler instance;

    public final WorkManager workManager;
    public final Executor executor;

    private WorkScheduler(WorkManager workManager) {
        this.workManager = workManager;
        // One task thread, named "WM.task-N" like the rest of the app's work threads.
        this.executor = Executors.newSingleThreadExecutor(new WorkThreadFactory(true));
    }

    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) {
            // Throws IllegalStateException while WorkManager is not initialised, as the callers expect.
            instance = new WorkScheduler(WorkManager.getInstance(context));
        }
        return instance;
    }
}
