/*
 * Checks a timestamp given as seconds plus nanoseconds and reports through Logger5.fail when nanos
 * is outside 0 to 999,999,999 or seconds is outside the accepted range.
 */
package unnamed;

public abstract class TimestampChecks {
    public static void checkTimestamp(int nanos, long seconds) {
        // Nanoseconds are checked first, so when both parts are out of range only the nanosecond
        // failure is reported.
        if (nanos >= 0 && nanos < 1000000000) {
            if (-62135596800L <= seconds && seconds < 253402300800L) {
                return;
            }
            Logger5.fail(MathUtils.concatWithLong(seconds, "Timestamp seconds out of range: "));
            return;
        }
        Logger5.fail(StringFormat.concatWithInt(nanos, "Timestamp nanoseconds out of range: "));
    }
}
