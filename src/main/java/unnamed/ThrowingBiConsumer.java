/*
 * Provides a shared acceptor whose accept never completes normally: a null first argument throws
 * NullPointerException through throw null, and anything else throws ClassCastException. Loading
 * the class registers a nested binding chain with ServiceRegistry.
 */
package unnamed;

public final class ThrowingBiConsumer
        implements Acceptor {
    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        ServiceRegistry.register(ServiceRegistry.bind(BoundType.class, ServiceRegistry.nest(3, ServiceRegistry.bind(BoundType.class, ServiceRegistry.nest(2, ServiceRegistry.bind(BoundType.class, new BindingSeed(1)))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            throw null;
        }
        throw new ClassCastException();
    }
}
