/*
 * Static getters that each return one constant of android.icu's RelativeDateTimeFormatter: six
 * RelativeUnit values from years down to seconds, and the LAST and NEXT directions. Nothing is
 * computed or cached.
 */
package unnamed;

import android.icu.text.RelativeDateTimeFormatter;

/** The relative-time units and directions that IntlFormatHelper formats with. */
public final class RelativeTimeUnits {
    /**
     * Private, so the class is never instantiated and is used only through its static getters.
     */
    private RelativeTimeUnits() {
    }

    /**
     * The android.icu package exists from API 24, so any getter here must run on that level or
     * higher.
     */
    public static RelativeDateTimeFormatter.RelativeUnit yearsUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.YEARS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit monthsUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.MONTHS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit daysUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.DAYS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit hoursUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.HOURS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit minutesUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.MINUTES;
    }

    public static RelativeDateTimeFormatter.RelativeUnit secondsUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.SECONDS;
    }

    /**
     * LAST gives the past form when paired with a unit (3 DAYS LAST reads "3 days ago" in
     * English), and NEXT gives the future form, "in 3 days".
     */
    public static RelativeDateTimeFormatter.Direction lastDirection() {
        return RelativeDateTimeFormatter.Direction.LAST;
    }

    public static RelativeDateTimeFormatter.Direction nextDirection() {
        return RelativeDateTimeFormatter.Direction.NEXT;
    }
}
