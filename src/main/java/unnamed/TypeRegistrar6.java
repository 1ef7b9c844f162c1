/*
 * Singleton encoder whose static initializer registers FieldOption under a chain of four protobuf
 * tag bindings, numbered 1 to 4.
 */
package unnamed;

public final class TypeRegistrar6 implements Encoder {

    public static final TypeRegistrar6 INSTANCE;

    static {
        INSTANCE = new TypeRegistrar6();
        Class<FieldOption> firstType = FieldOption.class;
        Class<FieldOption> secondType = FieldOption.class;
        Class<FieldOption> thirdType = FieldOption.class;
        // The chain is built from the inside out. The tag 1 annotation is bound first, then
        // wrapped with tags 2, 3 and 4, and the outermost binding is the one that gets registered.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagAnnotation(1)))))))));
    }

    @Override
    public final void encode(Object value, Object writer) {
        if (value == null) {
            ValueHolder2 target = (ValueHolder2) writer;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
