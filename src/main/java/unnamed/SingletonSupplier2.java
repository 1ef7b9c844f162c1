/*
 * A Provider whose shared INSTANCE returns the value held by its LazyHolder, which is created
 * around a new ProviderImpl, cast to ProviderImpl.
 */
package unnamed;

import javax.inject.Provider;

public final class SingletonSupplier2 implements Provider {
    public static final SingletonSupplier2 INSTANCE = new SingletonSupplier2();
    public final LazyHolder provider;

    public SingletonSupplier2() {
        provider = new LazyHolder(new ProviderImpl());
    }

    @Override
    public final Object get() {
        return (ProviderImpl) provider.value;
    }
}
