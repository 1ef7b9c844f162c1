package unnamed;

import java.util.function.LongSupplier;

// Supplies a long that was narrowed to int on construction.
public final class LongIntSupplier implements LongSupplier {
    public final int value;

    public LongIntSupplier(long longValue) {
        value = (int) longValue;
    }

    @Override
    public final long getAsLong() {
        return value;
    }
}
