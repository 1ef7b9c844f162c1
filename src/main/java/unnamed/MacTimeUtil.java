/*
 * Converts between Mac timestamps in seconds and java.util.Date by shifting by the named epoch
 * offset and scaling to milliseconds; the reverse conversion drops sub-second precision.
 */
package unnamed;

import java.util.Date;

public abstract class MacTimeUtil {

    public static Date macTimeToDate(long macTime) {
        int unixTimeZeroInMacTime = 2082844800;
        return new Date((macTime - unixTimeZeroInMacTime) * 1000);
    }

    public static long dateToMacTime(Date date) {
        int unixTimeZeroInMacTime = 2082844800;
        return date.getTime() / 1000 + unixTimeZeroInMacTime;
    }
}
