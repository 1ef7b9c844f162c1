package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
	public static final String TAG;
	public final MultiRoleHelper taskExecutor;
	public final WorkDatabase workDatabase;

	static {
		TAG = Logger.createTag("WorkProgressUpdater");
	}

	public WorkProgressUpdater(final WorkDatabase workDatabase, final MultiRoleHelper taskExecutor) {
		this.workDatabase = workDatabase;
		this.taskExecutor = taskExecutor;
	}
}
