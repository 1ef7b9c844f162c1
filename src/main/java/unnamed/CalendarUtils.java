package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** Calendars in UTC, as the date pickers count days. */
public final class CalendarUtils {

    /** A UTC calendar at the time of the given one, or with all fields cleared when it is null. */
    public static Calendar createCalendar(Calendar from) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (from == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(from.getTimeInMillis());
        }
        return calendar;
    }

    /** A UTC calendar at the given time in milliseconds. */
    public static Calendar fromMillis(long millis) {
        Calendar calendar = createCalendar(null);
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
