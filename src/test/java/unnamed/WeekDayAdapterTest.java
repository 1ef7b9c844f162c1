/*
 * Builds a WeekDayAdapter with the default locale set to the UK. Its seven items must start at the
 * locale's first weekday, wrap from Saturday to Sunday and give null past the end. Its views must
 * show a one-letter label with the full day name as content description.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeekDayAdapterTest {

    @Test
    public void daysStartAtTheLocalesFirstDayAndWrapPastSaturday() {
        Locale previous = Locale.getDefault();
        // The UK week starts on Monday, so position 0 is Calendar.MONDAY and position 6 wraps to
        // Calendar.SUNDAY.
        Locale.setDefault(Locale.UK);
        try {
            WeekDayAdapter adapter = new WeekDayAdapter();
            assertEquals(7, adapter.getCount());
            assertEquals(Calendar.MONDAY, adapter.getItem(0));
            assertEquals(Calendar.SATURDAY, adapter.getItem(5));
            assertEquals(Calendar.SUNDAY, adapter.getItem(6));
            assertNull(adapter.getItem(7));

            FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
            assertEquals("S", ((TextView) adapter.getView(6, null, parent)).getText().toString());
            TextView reused = (TextView) adapter.getView(0, null, parent);
            // A view passed back in is reused and rebound; position 2 counted from Monday is
            // Wednesday.
            assertEquals(reused, adapter.getView(2, reused, parent));
            assertEquals("W", reused.getText().toString());
            assertEquals("Wednesday", reused.getContentDescription().toString());
        } finally {
            Locale.setDefault(previous);
        }
    }
}
