package unnamed;

public final class DescriptorAcceptorIdentity implements Acceptor {
    public static final DescriptorAcceptorIdentity INSTANCE = new DescriptorAcceptorIdentity();

    static {
        Class<Descriptor> cls = Descriptor.class;
        Class<Descriptor> cls2 = Descriptor.class;
        Class<Descriptor> cls3 = Descriptor.class;
        Class<Descriptor> cls4 = Descriptor.class;
        Class<Descriptor> cls5 = Descriptor.class;
        ServiceRegistry.register(ServiceRegistry.linkType(Descriptor.class, ServiceRegistry.linkIndex(6, ServiceRegistry.linkType(cls5, ServiceRegistry.linkIndex(5, ServiceRegistry.linkType(cls4, ServiceRegistry.linkIndex(4, ServiceRegistry.linkType(cls3, ServiceRegistry.linkIndex(3, ServiceRegistry.linkType(cls2, ServiceRegistry.linkIndex(2, ServiceRegistry.linkType(cls, new DescriptorFactory(1)))))))))))));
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
