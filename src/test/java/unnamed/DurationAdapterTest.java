/*
 * Checks that the picker labels each index by the duration it holds, using the largest whole unit.
 * The picker needs an activity and a window, so one is built and the picker added to its content.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.LocaleController;

@RunWith(RobolectricTestRunner.class)
public class DurationAdapterTest {

    /** Each duration in minutes is named in the largest whole unit it reaches; 0 has its own string. */
    @Test
    public void namesEachDurationInItsUnit() {
        // Each value sits on or just below a unit boundary. Worked: 1439 minutes is 23 hours 59
        // minutes, named 23 hours, so the unit count is rounded down; 44640 is 31 days, named one
        // month.
        int[] minutes = {0, 59, 60, 1439, 1440, 10080, 44640, 525600};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DurationAdapter picker = new DurationAdapter(activity, null, minutes);
        // The range must cover every index, or format's indexes would fall outside the picker.
        picker.setMinValue(0);
        picker.setMaxValue(minutes.length - 1);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(picker);

        // format takes an index into the minutes array, not a number of minutes.
        assertEquals(LocaleController.getString(2131746882, null), picker.format(0));
        assertEquals(LocaleController.formatPluralString(59, "Minutes"), picker.format(1));
        assertEquals(LocaleController.formatPluralString(1, "Hours"), picker.format(2));
        assertEquals(LocaleController.formatPluralString(23, "Hours"), picker.format(3));
        assertEquals(LocaleController.formatPluralString(1, "Days"), picker.format(4));
        assertEquals(LocaleController.formatPluralString(1, "Weeks"), picker.format(5));
        assertEquals(LocaleController.formatPluralString(1, "Months"), picker.format(6));
        assertEquals(LocaleController.formatPluralString(1, "Years"), picker.format(7));
    }
}
