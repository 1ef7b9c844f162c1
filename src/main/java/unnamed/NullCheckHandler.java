package unnamed;

public final class NullCheckHandler implements Encoder {

    public static final NullCheckHandler INSTANCE;

    static {
        NullCheckHandler nullCheckHandler = new NullCheckHandler();
        INSTANCE = nullCheckHandler;
        Class<FieldOption> cls = FieldOption.class;
        Class<FieldOption> cls2 = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.entry(FieldOption.class, TypeRegistry2.priority(3, TypeRegistry2.entry(cls2, TypeRegistry2.priority(2, TypeRegistry2.entry(cls, new ProtobufTagAnnotation(1)))))));
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
