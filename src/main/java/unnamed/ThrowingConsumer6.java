package unnamed;

public final class ThrowingConsumer6 implements Encoder {
    public static final ThrowingConsumer6 INSTANCE;

    static {
        ThrowingConsumer6 throwingConsumer6 = new ThrowingConsumer6();
        INSTANCE = throwingConsumer6;
        Class<TagAnnotation> type = TagAnnotation.class;
        // Registration runs once, when the class is first loaded.
        TypeRegistry2.register(TypeRegistry2.bind(TagAnnotation.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
    }

    @Override // unnamed.l09
    public final void a(Object value, Object context) {
        // a() never returns: null throws NullPointerException, anything else ClassCastException.
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
