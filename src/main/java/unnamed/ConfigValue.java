/*
 * Value holder of two longs and a set, where equality and hashing both use all three fields, so
 * equal contents give equal hash codes.
 */
package unnamed;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object o) {
        Object obj = this;
        Object o2 = o;
        if (o == obj) {
            return true;
        }
        if (!(o2 instanceof ConfigValue)) {
            return false;
        }
        if (this.delta == ((ConfigValue) o2).delta) {
            if (this.maxAllowedDelay == ((ConfigValue) o2).maxAllowedDelay) {
                // flags is compared with Set.equals, so only membership counts, not iteration
                // order.
                return this.flags.equals(((ConfigValue) o2).flags);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long delta = this.delta;
        // Each long is folded to an int by XORing its high and low 32-bit halves, e.g. delta
        // 1L<<32 gives 1. The running value is multiplied by 1000003 and XORed with the next
        // field, in the same order equals checks them.
        int hashCode = ((((1000003 ^ ((int) (delta ^ (delta >>> 32)))) * 1000003) ^ ((int) (this.maxAllowedDelay ^ (this.maxAllowedDelay >>> 32)))) * 1000003) ^ this.flags.hashCode();
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ConfigValue{delta=");
        stringBuilder.append(this.delta);
        stringBuilder.append(", maxAllowedDelay=");
        stringBuilder.append(this.maxAllowedDelay);
        stringBuilder.append(", flags=");
        stringBuilder.append(this.flags);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
