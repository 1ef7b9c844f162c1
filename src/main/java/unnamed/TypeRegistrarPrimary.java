/*
 * Provides a shared Encoder whose accept always throws, and registers a FieldOption binding when
 * the class loads.
 */
package unnamed;

public final class TypeRegistrarPrimary implements Encoder {
    public static final TypeRegistrarPrimary INSTANCE;

    // Both paths throw: a null value fails after the target cast, anything else is rejected.
    @Override
    public final void accept(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        INSTANCE = new TypeRegistrarPrimary();
        Class<FieldOption> cls = FieldOption.class;
        Class<FieldOption> cls2 = FieldOption.class;
        // Read from the inside out: FieldOption is bound to tag annotation 1, wrapped with tag 2,
        // bound again, wrapped with tag 3, bound a third time, and the result is registered.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagAnnotation(1)))))));
    }
}
