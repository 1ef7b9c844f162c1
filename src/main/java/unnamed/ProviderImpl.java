package unnamed;

/** The single object that SingletonSupplier2 hands out. */
public final class ProviderImpl {
}
