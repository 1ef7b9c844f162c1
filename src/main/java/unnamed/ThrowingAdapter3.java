/*
 * Holds a shared Encoder instance and, when the class is initialised, registers a FieldOption
 * binding built from nested tags.
 */
package unnamed;

public final class ThrowingAdapter3 implements Encoder {
    public static final ThrowingAdapter3 INSTANCE = new ThrowingAdapter3();

    @Override
    public final void encode(Object item, Object encoder) {
        if (item == null) {
            ValueHolder2 valueHolder = (ValueHolder2) encoder;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The tags nest innermost first: ProtobufTagAnnotation(1), then withTag 2, 3 and 4, each
        // around a bind call on FieldOption. The outermost bind result goes to register.
        Class<FieldOption> firstType = FieldOption.class;
        Class<FieldOption> secondType = FieldOption.class;
        Class<FieldOption> thirdType = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagAnnotation(1)))))))));
    }
}
