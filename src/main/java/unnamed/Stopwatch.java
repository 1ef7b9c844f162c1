/*
 * Holds a nanosecond start time and a running flag. start records System.nanoTime, elapsed returns
 * the time since then, and toString for kind 3 formats that span in the largest fitting unit. The
 * add methods instead fold values into the same elapsedNanos field through HashUtils.combine.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public final byte kind;
    public long elapsedNanos;
    /**
     * Built with the (long, boolean) constructor, so its kind is 0 and it is not running.
     */
    public static final Stopwatch UNSTARTED;
    public boolean running;

    static {
        UNSTARTED = new Stopwatch(-9223372036854775807L, false);
    }

    public Stopwatch(byte kind) {
        this.kind = kind;
    }

    /**
     * The argument order selects the kind: (long, boolean) gives kind 0, and (boolean, long) below
     * gives kind 2.
     */
    public Stopwatch(long value, boolean running) {
        this.kind = 0;
        this.elapsedNanos = value;
        this.running = running;
    }

    public Stopwatch(boolean running, long value) {
        this.kind = 2;
        this.running = running;
        this.elapsedNanos = value;
    }

    public final void addElapsed(long value) {
        // The old value is replaced by HashUtils.combine of itself and the argument. addFlag feeds
        // 1 or 0 and addFloat feeds the float's raw bits.
        this.elapsedNanos = HashUtils.combine(this.elapsedNanos, value);
    }

    public final void addFlag(boolean flag) {
        this.addElapsed(flag ? 1L : 0L);
    }

    public final void addFloat(float value) {
        this.addElapsed(Float.floatToIntBits(value));
    }

    public final long elapsed() {
        // A stopped watch reports 0 rather than a difference from a stale time.
        return this.running ? System.nanoTime() - this.elapsedNanos : 0L;
    }

    public final void start() {
        boolean notRunning = !this.running;
        // Preconditions3.check receives the message and whether the watch is stopped, before the
        // start time is stored.
        Preconditions3.check("This stopwatch is already running.", notRunning);
        this.running = true;
        this.elapsedNanos = System.nanoTime();
    }

    @Override
    public final String toString() {
        // Only kind 3 gets the unit-formatted text; other kinds fall back to Object.toString.
        switch (this.kind) {
            case 3: {
                long elapsed = this.running ? System.nanoTime() - this.elapsedNanos : 0L;
                TimeUnit nanoseconds = TimeUnit.NANOSECONDS;
                // Pick the largest unit in which the elapsed time is at least one
                TimeUnit timeUnit = elapsed / 86400000000000L > 0L ? TimeUnit.DAYS : (elapsed / 3600000000000L > 0L ? TimeUnit.HOURS : (elapsed / 60000000000L > 0L ? TimeUnit.MINUTES : (elapsed / 1000000000L > 0L ? TimeUnit.SECONDS : (elapsed / 1000000L > 0L ? TimeUnit.MILLISECONDS : (elapsed / 1000L > 0L ? TimeUnit.MICROSECONDS : nanoseconds)))));
                // Example: 90 s is 90,000,000,000 ns. That is under one day and one hour but at
                // least a minute, so value = 9e10 / 6e10 = 1.5, printed as "1.500 min".
                double value = (double)elapsed / (double)nanoseconds.convert(1L, timeUnit);
                // Locale.ROOT keeps the decimal separator a period whatever the default locale.
                StringBuilder stringBuilder = new StringBuilder(String.format(Locale.ROOT, "%.4g", value));
                stringBuilder.append(" ");
                String abbreviation;
                switch (timeUnit) {
                    case NANOSECONDS: {
                        abbreviation = "ns";
                        break;
                    }
                    case MICROSECONDS: {
                        abbreviation = "\u03bcs";
                        break;
                    }
                    case MILLISECONDS: {
                        abbreviation = "ms";
                        break;
                    }
                    case SECONDS: {
                        abbreviation = "s";
                        break;
                    }
                    case MINUTES: {
                        abbreviation = "min";
                        break;
                    }
                    case HOURS: {
                        abbreviation = "h";
                        break;
                    }
                    case DAYS: {
                        abbreviation = "d";
                        break;
                    }
                    default: {
                        MultiTaskAdapter.preventInstantiation();
                        return null;
                    }
                }
                stringBuilder.append(abbreviation);
                return stringBuilder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
