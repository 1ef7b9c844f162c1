/*
 * Singleton encoder whose class initialisation registers FieldOption with TypeRegistry2 under tags
 * 1, 2 and 3. Its encode method never returns normally: a null value throws NullPointerException
 * through throw null, and any other value throws ClassCastException.
 */
package unnamed;

public final class SerializerHolder implements Encoder {
    public static final SerializerHolder INSTANCE = new SerializerHolder();

    static {
        final Class<FieldOption> optionClass = FieldOption.class;
        final Class<FieldOption> optionClass2 = FieldOption.class;
        // Binds nest from inside out: tag annotation 1 first, then tag 2, then tag 3.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(optionClass2, TypeRegistry2.withTag(2, TypeRegistry2.bind(optionClass, new ProtobufTagAnnotation(1)))))));
    }

    @Override
    public final void encode(final Object value, final Object context) {
        if (value == null) {
            final ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
