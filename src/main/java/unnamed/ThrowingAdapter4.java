/*
 * Encoder whose accept never returns normally: a null value triggers a NullPointerException
 * through throw null, and any other value triggers a ClassCastException.
 */
package unnamed;

public final class ThrowingAdapter4 implements Encoder {
    public static final ThrowingAdapter4 INSTANCE = new ThrowingAdapter4();

    static {
        // When the class loads, this registers FieldOption bindings tagged 1, 2 and 3 with
        // TypeRegistry2.
        ProtobufTagAnnotation protobufTagAnnotation = new ProtobufTagAnnotation(1);
        Class cls = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, protobufTagAnnotation))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
