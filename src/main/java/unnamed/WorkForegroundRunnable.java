/*
 * Runnable that completes its future with null at once unless the work spec is expedited and
 * power-save mode is off. In that case it creates a second future, runs DispatchTask2 with it on
 * the task executor's background executor, and attaches TaskRunnable2 as that future's listener on
 * the same executor.
 */
package unnamed;

import android.content.Context;

import androidx.work.ListenableWorker;

public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = Logger4.createTag("WorkForegroundRunnable");

    public final SettableFuture future = new SettableFuture();

    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final WorkForegroundUpdater foregroundUpdater;
    public final MethodHandle taskExecutor;

    public WorkForegroundRunnable(
            Context context,
            WorkSpec workSpec,
            ListenableWorker worker,
            WorkForegroundUpdater foregroundUpdater,
            MethodHandle taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        if (workSpec.expedited && !PowerSaveUtils.isPowerSaveMode()) {
            // This inner future links the dispatched task and the listener, since each receives
            // both this runnable and that future.
            final SettableFuture foregroundFuture = new SettableFuture();
            ((BackgroundExecutor) taskExecutor.backgroundExecutor).execute(new DispatchTask2(this, foregroundFuture, (byte) 10));
            foregroundFuture.addListener(new TaskRunnable2(this, foregroundFuture, (byte) 12), (BackgroundExecutor) taskExecutor.backgroundExecutor);
        } else {
            future.set(null);
        }
    }
}
