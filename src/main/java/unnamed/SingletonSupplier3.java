/*
 * Provider whose shared static instance holds one MeasurementFlags3 in a LazyHolder. get returns
 * the holder's value cast to MeasurementFlags3.
 */
package unnamed;

import javax.inject.Provider;

public final class SingletonSupplier3 implements Provider {
    public static final SingletonSupplier3 instance = new SingletonSupplier3();

    public final LazyHolder provider;

    public SingletonSupplier3() {
        this.provider = new LazyHolder(new MeasurementFlags3());
    }

    @Override
    public final Object get() {
        return (MeasurementFlags3) this.provider.value;
    }
}
