/*
 * Singleton Encoder whose class initialisation registers with TypeRegistry2 a FieldOption binding
 * built by wrapping a ProtobufTagAnnotation of 1 in successive withTag layers for tags 2 through
 * 5. Its accept method never returns normally.
 */
package unnamed;

public final class EncoderRegistry implements Encoder {
    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class,
                TypeRegistry2.withTag(5, TypeRegistry2.bind(FieldOption.class,
                        TypeRegistry2.withTag(4, TypeRegistry2.bind(FieldOption.class,
                                TypeRegistry2.withTag(3, TypeRegistry2.bind(FieldOption.class,
                                        TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class,
                                                new ProtobufTagAnnotation(1)))))))))));
    }

    /**
     * A null instance casts outputStream to ValueHolder2 and then throws. Any other instance
     * throws ClassCastException straight away.
     */
    @Override
    public final void accept(Object instance, Object outputStream) {
        if (instance == null) {
            ValueHolder2 valueHolder = (ValueHolder2) outputStream;
            throw null;
        }
        throw new ClassCastException();
    }
}
