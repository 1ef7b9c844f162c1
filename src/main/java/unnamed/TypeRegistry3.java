/*
 * Builds a nested chain of field bindings when the class initializes, and exposes a shared
 * INSTANCE as an Encoder. encode never returns normally. A null value throws NullPointerException
 * through throw null, and any non-null value throws ClassCastException. Calling it with a context
 * that is not a ValueHolder2 fails at the cast before either throw.
 */
package unnamed;

public final class TypeRegistry3 implements Encoder {
    public static final TypeRegistry3 INSTANCE = new TypeRegistry3();
    static {
        // The innermost binding is a ProtobufTagAnnotation with tag 1. Each outer level wraps the
        // previous one under FieldOption.class with the next tag, from 2 up to 7, and the
        // outermost binding is registered.
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        FieldOption.class,
                        TypeRegistry2.withTag(7, TypeRegistry2.bind(
                                FieldOption.class,
                                TypeRegistry2.withTag(6, TypeRegistry2.bind(
                                        FieldOption.class,
                                        TypeRegistry2.withTag(5, TypeRegistry2.bind(
                                                FieldOption.class,
                                                TypeRegistry2.withTag(4, TypeRegistry2.bind(
                                                        FieldOption.class,
                                                        TypeRegistry2.withTag(3, TypeRegistry2.bind(
                                                                FieldOption.class,
                                                                TypeRegistry2.withTag(2, TypeRegistry2.bind(
                                                                        FieldOption.class, new ProtobufTagAnnotation(1)
                                                                ))
                                                        ))
                                                ))
                                        ))
                                ))
                        ))
                )
        );
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 fragment = (ValueHolder2) context;
            // A Java throw of null raises NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }

}
