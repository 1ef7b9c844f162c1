/*
 * Loading this class, for example by reading INSTANCE, registers a TypeAdapterTarget entry backed
 * by TypeAdapterOne(1) with ServiceRegistry.
 */
package unnamed;

public final class FirstTypeRegistrar implements Acceptor {
    public static final FirstTypeRegistrar INSTANCE = new FirstTypeRegistrar();

    static {
        ServiceRegistry.register(ServiceRegistry.createEntry(TypeAdapterTarget.class, new TypeAdapterOne(1)));
    }

    @Override
    public final void accept(Object instance, Object argument) {
        // accept always throws: a null instance gives a NullPointerException after the argument
        // cast, and anything else gives ClassCastException.
        if (instance == null) {
            ThrowingValue throwingValue = (ThrowingValue) argument;
            throw null;
        }
        throw new ClassCastException();
    }
}
