/*
 * Turns a Priority into a retry delay by reading that priority's ConfigValue. The delay grows by
 * powers of three per attempt, is never shorter than the time left until the given timestamp, and
 * is capped at the priority's maximum.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock timeSource, HashMap map) {
        this.clock = timeSource;
        this.values = map;
    }

    public final long computeDelay(Priority priority, long timestamp, int attemptNumber) {
        long remaining = timestamp - this.clock.getTime();
        // A priority missing from the map gives null here, and the next line then throws a
        // NullPointerException.
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long delta = configValue.delta;
        int attempt = attemptNumber - 1;
        // 9.210340371976184 is ln(10000)
        double factor = Math.max(1.0d, 9.210340371976184d / Math.log((delta > 1L ? delta : 2L) * attempt));
        return Math.min(Math.max((long) (Math.pow(3.0d, attempt) * delta * factor), remaining), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
                return this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the clock hash and the map hash with the multiplier 1000003, so the hash agrees
        // with equals.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
