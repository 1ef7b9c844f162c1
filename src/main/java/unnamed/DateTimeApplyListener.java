/*
 * Applies the day, hour and minute pickers to a shared Calendar on click, after DateTimeUtil syncs
 * the pickers and refreshes the label. The resulting instant goes to the TimeSink as whole epoch
 * seconds, then the holder's ActionSheetDialog is notified of the change.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

public final class DateTimeApplyListener implements View.OnClickListener {
	public final boolean[] flags;
	public final int offsetMillis;
	public final DayPicker dayPicker;
	public final HourPicker hourPicker;
	public final MinutePicker minutePicker;
	public final TextView label;
	public final Calendar calendar;
	public final TimeSink timeSink;
	public final ActivityHolder holder;

	public DateTimeApplyListener(boolean[] flags, int offsetMillis, DayPicker dayPicker, HourPicker hourPicker, MinutePicker minutePicker, TextView label, Calendar calendar, TimeSink timeSink, ActivityHolder holder) {
		this.flags = flags;
		this.offsetMillis = offsetMillis;
		this.dayPicker = dayPicker;
		this.hourPicker = hourPicker;
		this.minutePicker = minutePicker;
		this.label = label;
		this.calendar = calendar;
		this.timeSink = timeSink;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		this.flags[0] = false;
		long offset = offsetMillis;
		DayPicker dayPicker = this.dayPicker;
		HourPicker hourPicker = this.hourPicker;
		MinutePicker minutePicker = this.minutePicker;
		// The returned flag decides below whether seconds and milliseconds are zeroed.
		boolean clearSeconds = DateTimeUtil.syncPickers(null, null, 0L, offset, 3, dayPicker, hourPicker, minutePicker);
		DateTimeUtil.updateLabel(this.label, dayPicker, hourPicker, minutePicker);
		long currentTimeMillis = System.currentTimeMillis();
		Calendar calendar = this.calendar;
		// Starting from the current time keeps its seconds and milliseconds in the result unless
		// they are cleared.
		calendar.setTimeInMillis(currentTimeMillis);
		// Day offset from today, then the picked hour and minute
		calendar.add(6, dayPicker.getValue());
		// Field 11 is HOUR_OF_DAY, so the hour is on a 24-hour scale.
		calendar.set(11, hourPicker.getValue());
		calendar.set(12, minutePicker.getValue());
		if (clearSeconds) {
			calendar.set(13, 0);
			calendar.set(14, 0);
		}
		// Integer division truncates, e.g. 1700000000999 ms becomes 1700000000 s.
		int epochSeconds = (int) (calendar.getTimeInMillis() / 1000);
		this.timeSink.setTime(epochSeconds, 0, true);
		((ActionSheetDialog) this.holder.target).onChanged.run();
	}
}
