/*
 * Provider backed by one shared instance that returns the MeasurementFlags2 held in a LazyHolder
 * built once in the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class SingletonSupplier implements Provider {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();

    public final LazyHolder provider;

    public SingletonSupplier() {
        provider = new LazyHolder(new MeasurementFlags2());
    }

    @Override
    public final Object get() {
        return (MeasurementFlags2) provider.value;
    }
}
