/*
 * Holds the WorkDatabase and TaskExecutor a work progress updater needs, with a log tag made by
 * Logger.tagWithPrefix.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class WorkProgressUpdater {
	public static final String TAG;
	public final TaskExecutor taskExecutor;
	public final WorkDatabase workDatabase;

	static {
		TAG = Logger.tagWithPrefix("WorkProgressUpdater");
	}

	public WorkProgressUpdater(final WorkDatabase workDatabase, final TaskExecutor taskExecutor) {
		this.workDatabase = workDatabase;
		this.taskExecutor = taskExecutor;
	}
}
