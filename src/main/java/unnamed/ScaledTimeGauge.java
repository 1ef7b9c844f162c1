package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.function.LongSupplier;

/**
 * A long value read from a supplier and measured in a fixed time unit.
 */
public final class ScaledTimeGauge extends ClampedLongPreference {
    public final TimeUnit timeUnit;

    public ScaledTimeGauge(String key, LongSupplier getter, TimeUnit timeUnit, int syncPolicy) {
        super(key, getter, 0L, Long.MAX_VALUE, syncPolicy);
        this.timeUnit = timeUnit;
    }

    public long getValueIn(TimeUnit unit) {
        // TimeUnit.convert truncates toward zero and saturates at the long limits, so 1500 ms read
        // in seconds gives 1.
        return unit.convert(currentValue(), timeUnit);
    }

    @Override
    public String toString() {
        return key + "=" + currentValue() + " " + timeUnit;
    }
}
