/*
 * A one-shot callback that, on any activity event, completes its task with the activity the
 * tracker finds for resultType, ignoring the activity passed in, then unregisters itself from the
 * tracker's callback list under the tracker's lock.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityResultDelivery implements ActivityCallback {

    public final ActivityTracker owner;
    public final TaskCompletionSource taskSource;
    public final Class resultType;

    public ActivityResultDelivery(ActivityTracker owner, TaskCompletionSource taskSource, Class resultType) {
        this.owner = owner;
        this.taskSource = taskSource;
        this.resultType = resultType;
    }

    @Override
    public final void onActivity(Activity activity) {
        taskSource.setResult(owner.findActivity(resultType));

        synchronized (owner.lock) {
            owner.activityCallbacks.remove(this);
        }
    }
}
