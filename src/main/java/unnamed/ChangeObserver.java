/*
 * Table observer that, on any change notification, runs the owner's stop action on the main
 * thread: directly if it is already on the main thread, and by posting it otherwise.
 */
package unnamed;

import android.os.Looper;

import java.util.Set;

public final class ChangeObserver extends TableObserver {
    public final RegisteredTask owner;

    public ChangeObserver(RegisteredTask owner, String[] strArr) {
        super(strArr);
        this.owner = owner;
    }

    @Override
    public final void onChange(Set set) {
        MainExecutor executor = MainExecutor.getInstance();
        StopAction stopTask = this.owner.stopTask;
        executor.getClass();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            stopTask.run();
        } else {
            executor.postToMainThread(stopTask);
        }
    }
}
