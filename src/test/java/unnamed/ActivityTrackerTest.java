/*
 * Exercises ActivityTracker with an executor that runs callbacks inline. A task asked for before
 * any activity is set stays pending with one queued callback. Repeated or null activities do not
 * shift previousActivity, and findActivity and getActivityTask fall back to the previous activity
 * when the current one is of the class passed in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ListActivity;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /** The tracker keeps the last non-null activity as previous; asking past a class returns that previous one. */
    @Test
    public void tracksCurrentAndPreviousActivity() {
        ActivityTracker tracker = new ActivityTracker(Runnable::run);
        Task pending = tracker.getActivityTask(null);
        assertFalse(pending.isComplete());
        assertEquals(1, tracker.activityCallbacks.size());

        Activity plain = Robolectric.buildActivity(Activity.class).get();
        Activity list = Robolectric.buildActivity(ListActivity.class).get();
        tracker.setActivity(plain);
        // Setting the same activity twice leaves previousActivity null.
        tracker.setActivity(plain);
        assertNull(tracker.previousActivity);
        tracker.setActivity(list);
        assertSame(plain, tracker.findActivity(ListActivity.class));
        assertSame(list, tracker.findActivity(null));
        // The current activity is not an AliasActivity, so the current one is returned.
        assertSame(list, tracker.findActivity(android.app.AliasActivity.class));

        Task task = tracker.getActivityTask(ListActivity.class);
        assertTrue(task.isComplete());
        assertSame(plain, task.getResult());

        // A null current activity is not recorded as previous, so after this pair the previous one
        // is list, not null.
        tracker.setActivity(null);
        tracker.setActivity(plain);
        assertSame(list, tracker.previousActivity);
        assertSame(plain, tracker.findActivity(ListActivity.class));
    }
}
