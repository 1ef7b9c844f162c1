package unnamed;

public final class AcceptorIdentity implements Acceptor {
    public static final AcceptorIdentity INSTANCE = new AcceptorIdentity();

    static {
        Class<ServiceType> mc = ServiceType.class;
        Class<ServiceType> mc2 = ServiceType.class;
        ServiceRegistry.register(ServiceRegistry.withType(ServiceType.class, ServiceRegistry.withIndex(3, ServiceRegistry.withType(mc2, ServiceRegistry.withIndex(2, ServiceRegistry.withType(mc, new ServiceFactory(1)))))));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            ThrowingValue throwingValue = (ThrowingValue) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
