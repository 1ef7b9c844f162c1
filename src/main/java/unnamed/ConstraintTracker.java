/*
 * Groups seven constraint controllers, built over shared charging, battery, storage and network
 * trackers, and tells whether a work id is blocked by any of them. Every method runs under one
 * lock object. replaceWork hands each controller the new work collection and makes this tracker
 * their callback. notifyCallback forwards a list to the ResultCallback15, and resetAll empties the
 * controllers' work lists and removes them from their trackers.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public final class ConstraintTracker {
    public static final String TAG;
    public final ResultCallback15 callback;
    public final Object lock;
    /**
     * Four of the seven controllers read the same network tracker; the two TrackerConstraint ones
     * differ only in their byte argument.
     */
    public final ConstraintController[] constraintControllers;

    static {
        TAG = AesGcmCipher.createTag("WorkConstraintsTracker");
    }

    public ConstraintTracker(Context context, WorkTaskExecutor taskExecutor, ResultCallback15 resultCallback) {
        Context applicationContext = context.getApplicationContext();
        this.callback = resultCallback;
        this.constraintControllers = new ConstraintController[]{new TrackerConstraint((ChargingTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).chargingTracker, (byte)0), new TrackerConstraint((BatteryTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).batteryTracker, (byte)1), new TrackerConstraint((StorageTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).storageTracker, (byte)4), new TrackerConstraint((NetworkTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).networkTracker, (byte)2), new TrackerConstraint((NetworkTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).networkTracker, (byte)3), new NetworkTypeConstraint((NetworkTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).networkTracker), new NetworkStateConstraint((NetworkTracker)SharedStateHolder.createInstance(applicationContext, taskExecutor).networkTracker)};
        this.lock = new Object();
    }

    public final boolean areAllConstraintsMet(String workId) {
        Object object = this.lock;
        synchronized (object) {
            for (ConstraintController controller : this.constraintControllers) {
                Object value = controller.currentValue;
                // A controller blocks the work only when it has a current value, isConstrained
                // accepts that value, and its matching ids contain the work id. A null value
                // counts as unconstrained, and the first blocking controller is logged and ends
                // the check.
                if (value != null && controller.isConstrained(value) && controller.matchingWorkIds.contains(workId)) {
                    AesGcmCipher.getInstance().debug(TAG, "Work " + workId + " constrained by " + controller.getClass().getSimpleName());
                    return false;
                }
            }
            return true;
        }
    }

    public final void notifyCallback(ArrayList arrayList) {
        Object object = this.lock;
        synchronized (object) {
            ResultCallback15 resultCallback = this.callback;
            // When the tracker was built with a null callback, the list is dropped.
            if (resultCallback != null) {
                resultCallback.onItemsLoaded(arrayList);
            }
        }
    }

    public final void replaceWork(Collection collection) {
        Object object = this.lock;
        synchronized (object) {
            for (ConstraintController controller : this.constraintControllers) {
                // The first pass detaches every controller that has a callback, clearing it and
                // calling updateCallback(null, currentValue), so replace runs while no callback is
                // set.
                if (controller.callback == null) continue;
                controller.callback = null;
                controller.updateCallback(null, controller.currentValue);
            }
            for (ConstraintController controller : this.constraintControllers) {
                // Every controller receives the same collection.
                controller.replace(collection);
            }
            for (ConstraintController controller : this.constraintControllers) {
                // The third pass reattaches this tracker and reports the current value again.
                // Controllers already pointing here are skipped.
                if (controller.callback == this) continue;
                controller.callback = this;
                controller.updateCallback(this, controller.currentValue);
            }
        }
    }

    public final void resetAll() {
        Object object = this.lock;
        synchronized (object) {
            ConstraintController[] controllers = this.constraintControllers;
            int count = controllers.length;
            int i = 0;
            while (i < count) {
                ConstraintController controller = controllers[i];
                ArrayList workIds = controller.matchingWorkIds;
                // Controllers with empty lists are skipped, so removeListener is only called for
                // those that held work.
                if (!workIds.isEmpty()) {
                    workIds.clear();
                    controller.tracker.removeListener(controller);
                }
                ++i;
            }
        }
    }
}
