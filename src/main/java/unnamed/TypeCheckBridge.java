package unnamed;

public final class TypeCheckBridge implements Encoder {
    public static final TypeCheckBridge instance;

    static {
        instance = new TypeCheckBridge();

        // Registers a ProtoMessage path nested through field indices 5, 4, 3, 2, then field 1.
        ProtoRegistry.register(ProtoRegistry.ofType(ProtoMessage.class,
                ProtoRegistry.atIndex(5, ProtoRegistry.ofType(ProtoMessage.class,
                        ProtoRegistry.atIndex(4, ProtoRegistry.ofType(ProtoMessage.class,
                                ProtoRegistry.atIndex(3, ProtoRegistry.ofType(ProtoMessage.class,
                                        ProtoRegistry.atIndex(2, ProtoRegistry.ofType(ProtoMessage.class,
                                                new ProtoFieldInfo(1)))))))))));
    }

    @Override
    public void accept(Object object, Object object2) {
        if (object == null) {
            ValueHolder2 context = (ValueHolder2) object2;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
