/*
 * Makes the label for a day a given number of days after a start time. Day 0 gets a fixed
 * localized string. Other days get a date formatted without a year when it falls in the reference
 * year and with a year otherwise. The kind byte picks between a plain date and a weekday-plus-date
 * form.
 */
package unnamed;

import java.util.Calendar;

import org.telegram.messenger.LocaleController;

public final class ScheduleDayFormatter implements DayLabelFormatter {
    public final byte kind;
    public final long startTime;
    /**
     * One calendar is shared by every call and overwritten each time, just to read the year.
     */
    public final Calendar calendar;
    public final int year;

    public ScheduleDayFormatter(long startTime, Calendar calendar, int year, byte kind) {
        super();
        this.kind = kind;
        this.startTime = startTime;
        this.calendar = calendar;
        this.year = year;
    }

    @Override
    public final String formatDayLabel(int dayOffset) {
        // Kind 0 gives the plain date form; any other kind adds the weekday.
        if (kind == 0) {
            if (dayOffset == 0) {
                return LocaleController.getString(2131747161, "MessageScheduleToday");
            }
            // Multiplying by a long keeps the offset from overflowing int; for example, a
            // dayOffset of 3 adds 259200000 ms.
            long time = startTime + (dayOffset * 86400000L);
            calendar.setTimeInMillis(time);
            // Field 1 is Calendar.YEAR; dates outside the reference year need a formatter that
            // shows the year.
            int calendarYear = calendar.get(1);
            if (calendarYear == year) {
                LocaleController localeController = LocaleController.getInstance();
                return localeController.getDateFormatter().format(time);
            }
            LocaleController localeController = LocaleController.getInstance();
            return localeController.getDateWithYearFormatter().format(time);
        } else {
            if (dayOffset == 0) {
                return LocaleController.getString(2131747161, null);
            }
            long time = startTime + (dayOffset * 86400000L);
            calendar.setTimeInMillis(time);
            int calendarYear = calendar.get(1);
            if (calendarYear == year) {
                String dayName = LocaleController.getInstance().getWeekdayFormatter().format(time);
                // The preference defaults to true and switches to the schedule formatter; when it
                // is false, the plain date formatter is used after the weekday.
                boolean useShortFormat = PreferencesHolder.preferences.getBoolean("addDayToFormatterSchedule", true);
                String dayMonth = (useShortFormat ? LocaleController.getInstance().getScheduleDateFormatter()
                        : LocaleController.getInstance().getDateFormatter()).format(time);
                return (new StringBuilder()).append(dayName).append(" ").append(dayMonth).toString();
            }
            LocaleController localeController = LocaleController.getInstance();
            return localeController.getDateWithYearFormatter().format(time);
        }
    }
}
