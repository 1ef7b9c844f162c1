package unnamed;

public final class ThrowingAdapter4 implements Encoder {
    public static final ThrowingAdapter4 INSTANCE = new ThrowingAdapter4();

    static {
        ProtobufTagAnnotation protobufTagAnnotation = new ProtobufTagAnnotation(1);
        Class cls = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, protobufTagAnnotation))))));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
