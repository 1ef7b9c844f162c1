package unnamed;

import android.util.Log;

/**
 * The measurement client's host, which runs its GuardedTasks and takes their failures: a failure
 * while it starts closes it (its tasks then only finish, no data is collected), any other failure
 * loses that task's data. Both are logged; a task that asks for it has its failure logged as an
 * error.
 */
public class ServiceHost {
    private static final String TAG = "FA";

    /** Set once a start-up failure has closed the host. */
    public boolean closed;

    /**
     * The measurement module's service that the tasks call. Play services' measurement module,
     * which would give it, can't be had here, so it stays null and each task that needs it fails
     * as a lost task (logged).
     */
    public AdExposureReporter adService;

    public void reportError(Exception error, boolean fatal, boolean report) {
        closed |= fatal;
        if (fatal) {
            Log.w(TAG, "Data collection startup failed. No data will be collected.", error);
        } else if (report) {
            Log.e(TAG, "Error with data collection. Data lost.", error);
        } else {
            Log.w(TAG, "Error with data collection. Data lost.", error);
        }
    }
}
