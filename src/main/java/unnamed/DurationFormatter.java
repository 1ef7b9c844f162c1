/*
 * Appends a compact form of a millisecond duration, such as "1d1h1m1s1ms", to a caller's
 * StringBuilder.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DurationFormatter {

    public static final StringBuilder sharedBuilder;

    static {
        Locale locale = Locale.ROOT;
        // both formatters are created without being kept
        new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
        sharedBuilder = new StringBuilder(33);
    }

    public static void appendDuration(long duration, StringBuilder builder) {
        // Zero prints "0s"; any other value prints only its non-zero units, so 3600000 gives "1h".
        if (duration == 0L) {
            builder.append("0s");
        } else {
            builder.ensureCapacity(builder.length() + 27);
            boolean overflowed = false;
            long absDuration = duration;
            // Long.MIN_VALUE cannot be negated, so its magnitude becomes Long.MAX_VALUE. That is
            // one less and gives the same day count, so only the remainder has to be patched
            // below.
            if (duration < 0L) {
                builder.append("-");
                if (absDuration != Long.MIN_VALUE) {
                    absDuration = -absDuration;
                } else {
                    absDuration = Long.MAX_VALUE;
                    overflowed = true;
                }
            }
            // Units cascade by division and remainder. 90061001 gives 1d, then 3661001 gives 1h,
            // 61001 gives 1m, 1001 gives 1s and 1 gives 1ms. A value of -1500 prints "-1s500ms".
            if (absDuration >= 86400000L) {
                builder.append(absDuration / 86400000L);
                builder.append("d");
                absDuration %= 86400000L;
            }
            // sub-day remainder of the magnitude of Long.MIN_VALUE
            if (overflowed) absDuration = 25975808L;
            if (absDuration >= 3600000L) {
                builder.append(absDuration / 3600000L);
                builder.append("h");
                absDuration %= 3600000L;
            }
            if (absDuration >= 60000L) {
                builder.append(absDuration / 60000L);
                builder.append("m");
                absDuration %= 60000L;
            }
            if (absDuration >= 1000L) {
                builder.append(absDuration / 1000L);
                builder.append("s");
                absDuration %= 1000L;
            }
            if (absDuration > 0L) {
                builder.append(absDuration);
                builder.append("ms");
            }
        }
    }
}
