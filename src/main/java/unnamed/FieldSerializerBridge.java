/*
 * Singleton Encoder whose static initializer registers a FieldOption binding chain with the type
 * registry once, when the class is first loaded.
 */
package unnamed;

public final class FieldSerializerBridge implements Encoder {

    public static final FieldSerializerBridge INSTANCE = new FieldSerializerBridge();

    static {
        // The chain is built from the inside out: tag 1 is bound first, then wrapped with tag 2
        // and then tag 3, and only the outermost result is registered.
        TypeRegistry2.register(
        TypeRegistry2.bind(FieldOption.class,
                TypeRegistry2.withTag(3,
                        TypeRegistry2.bind(FieldOption.class,
                                TypeRegistry2.withTag(2,
                                        TypeRegistry2.bind(FieldOption.class,
                                                new ProtobufTagAnnotation(1)
                                        )
                                )
                        )
                )
        )
        );
    }

    @Override
    public final void accept(Object value, Object holder) {
        if (value == null) {
            ValueHolder2 fieldHolder = (ValueHolder2) holder;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
