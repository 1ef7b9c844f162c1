/*
 * Provider whose get returns the value of a LazyHolder built around a single MeasurementFlags4,
 * cast back to that type; INSTANCE is one shared instance.
 */
package unnamed;

import javax.inject.Provider;

public final class MeasurementFlagsSupplier implements Provider {
    public static final MeasurementFlagsSupplier INSTANCE = new MeasurementFlagsSupplier();

    public final LazyHolder lazy =
            new LazyHolder(new MeasurementFlags4());

    public MeasurementFlagsSupplier() {
    }

    @Override
    public Object get() {
        return (MeasurementFlags4) lazy.value;
    }
}
