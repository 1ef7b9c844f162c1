/*
 * Keeps the current and previous Activity under one lock and hands out Tasks that resolve to an
 * activity. setActivity moves the old current activity into previousActivity, and findActivity
 * chooses between the two. getActivityTask answers at once when an activity is known; otherwise it
 * registers a listener that holds the Task's source.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ActivityTracker {

    public Activity currentActivity;
    public Activity previousActivity;

    public final ActivityLifecycleListener lifecycleCallback;
    /**
     * Guards both activity fields and the listener queues. findActivity is also called while this
     * lock is held, which works because Java monitors are reentrant.
     */
    public final Object lock;

    public boolean started;

    public final ArrayDeque pendingFirst;
    public final ArrayDeque pendingSecond;

    public final ArrayDeque activityCallbacks;
    public final ArrayDeque stateCallbacks; // activity listeners
    public final ArrayDeque pendingThird;

    public final Executor executor;

    public ActivityTracker(Executor cancellationtokensource) {
        lifecycleCallback = new ActivityLifecycleListener(this, (byte) 1);
        lock = new Object();
        started = false;
        pendingFirst = new ArrayDeque();
        pendingSecond = new ArrayDeque();
        activityCallbacks = new ArrayDeque();
        stateCallbacks = new ArrayDeque();
        pendingThird = new ArrayDeque();

        executor = cancellationtokensource;
    }

    public final void addStateListener(ActivityConsumer listener) {
        synchronized (lock) {
            stateCallbacks.add(listener);
        }
    }

    public final void addActivityListener(ActivityCallback callback) {
        synchronized (lock) {
            activityCallbacks.add(callback);
        }
    }

    /**
     * When a class is given and the current activity is an instance of it, the previous activity
     * is returned instead. A null class always yields the current one.
     */
    public final Activity findActivity(Class<? extends Activity> class1) {
        Object obj = lock;
        synchronized (obj) {
            if (class1 != null) {
                if (class1.isInstance(currentActivity)) {
                    return previousActivity;
                }
            }

            return currentActivity;
        }
    }

    public final Task getActivityTask(Class class1) {
        Object object = lock;
        synchronized (object) {
            if (currentActivity != null) {
                Activity activity = findActivity(class1);
                // On the main thread the result is wrapped in an already completed Task. On any
                // other thread the work goes to the executor through a callback carrying this
                // tracker and the class.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return Tasks.forResult(activity);
                }

                return Tasks.call(executor, new AccessibilityActionCallback(this, class1, (byte) 23));
            }
        }
        // With no current activity, the source is handed to a listener in activityCallbacks, so
        // the returned Task stays pending until that listener completes it.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();

        addActivityListener(new ActivityResultDelivery(this, taskCompletionSource, class1));

        return taskCompletionSource.getTask();
    }

    public final void setActivity(Activity activity) {
        synchronized (lock) {
            // Null is never recorded as previousActivity: setting A, B, null, C leaves current C
            // and previous B. Setting the same activity again changes nothing.
            if (currentActivity != activity) {
                if (currentActivity != null) {
                    previousActivity = currentActivity;
                }
                currentActivity = activity;
            }
        }
    }
}
