/*
 * Supplies weekday header labels, one per day of the week. The week starts at the calendar's first
 * day and wraps past the last. Each label shows a narrow or short day name and uses the long name
 * in its content description.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

import org.telegram.messenger.R;

public final class WeekDayAdapter extends BaseAdapter {

    /**
     * Narrow names are used from API 26; older versions use the short style.
     */
    public static final byte DAY_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? (byte) Calendar.NARROW_FORMAT : (byte) Calendar.SHORT;

    public final Calendar calendar = CalendarUtils.createCalendar(null);
    /**
     * For a Gregorian calendar the maximum DAY_OF_WEEK is 7, which also sets the item count.
     */
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    public final int firstDayOfWeek = calendar.getFirstDayOfWeek();

    @Override
    public final int getCount() {
        return daysInWeek;
    }

    @Override
    public final Object getItem(int position) {
        if (position >= daysInWeek) {
            return null;
        }
        int dayInWeek = firstDayOfWeek + position;
        // Wraps past the last day; for example, with Monday (2) first, position 6 gives 8, which
        // becomes 1 (Sunday).
        return dayInWeek <= daysInWeek ? dayInWeek : dayInWeek - daysInWeek;
    }

    @Override
    public final long getItemId(int position) {
        // Every item has id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container) {
        var tv = (TextView) view;
        // A recycled view is reused; a new label is inflated only when there is none.
        if (view == null) {
            tv = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.mdtp_day_label_text_view,
                    container, false);
        }
        int dayInWeek = firstDayOfWeek + position;
        if (dayInWeek > daysInWeek) {
            dayInWeek -= daysInWeek;
        }
        // The shared calendar is changed on each call, so getView must run on a single thread.
        calendar.set(Calendar.DAY_OF_WEEK, dayInWeek);
        tv.setText(calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                DAY_NAME_STYLE,
                java.util.Locale.getDefault()
        ));
        // The label string's format slot receives the long day name for accessibility.
        tv.setContentDescription(String.format(container.getContext().getString(
                R.string.mf_day_of_week_label_typeface),
                calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                        Calendar.LONG, java.util.Locale.getDefault())
        ));
        return tv;
    }

}
