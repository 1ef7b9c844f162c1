/*
 * Click handler for month navigation. Action 0 moves to the month after the first visible one, and
 * any other action moves back to the month before the last visible one. Each target is computed
 * from a start time read off monthSource.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

public final class MonthNavClickListener implements View.OnClickListener {
    public final CalendarFragment fragment;
    public final com.google.android.material.datepicker.c monthSource;
    public final byte action;

    public MonthNavClickListener(CalendarFragment fragment, com.google.android.material.datepicker.c monthSource, byte action) {
        this.action = action;
        this.fragment = fragment;
        this.monthSource = monthSource;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.action;
        com.google.android.material.datepicker.c source = this.monthSource;
        CalendarFragment calendarFragment = this.fragment;
        switch (b) {
            case 0:
                // Example: first visible position 3 gives position 4, so the start month plus four
                // months becomes current.
                int nextPosition = ((androidx.recyclerview.widget.LinearLayoutManager) calendarFragment.monthsList.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                // Positions that are not below the adapter's b() value are ignored.
                if (nextPosition < calendarFragment.monthsList.getAdapter().b()) {
                    Calendar calendar = CalendarUtils.fromMillis(source.c.a.a);
                    // Calendar field 2 is Calendar.MONTH, so the position counts whole months from
                    // the start.
                    calendar.add(2, nextPosition);
                    calendarFragment.setCurrentMonth(new ParcelableTokenInts(calendar));
                    return;
                }
                return;
            default:
                int previousPosition = ((androidx.recyclerview.widget.LinearLayoutManager) calendarFragment.monthsList.getLayoutManager()).findLastVisibleItemPosition() - 1;
                // When the last visible position is 0, the result is -1 and the click does
                // nothing.
                if (previousPosition >= 0) {
                    Calendar calendar = CalendarUtils.fromMillis(source.c.a.a);
                    calendar.add(2, previousPosition);
                    calendarFragment.setCurrentMonth(new ParcelableTokenInts(calendar));
                    return;
                }
                return;
        }
    }
}
