package unnamed;

public final class SwfConverter implements Encoder {
    public static final SwfConverter INSTANCE = new SwfConverter();

    static {
        TypeRegistry2.seal(TypeRegistry2.forClass(ValueOption.class, TypeRegistry2.tagged(5, TypeRegistry2.forClass(ValueOption.class, TypeRegistry2.tagged(4, TypeRegistry2.forClass(ValueOption.class, new ProtobufTagImpl(3)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            Utf8Encoder encoder = (Utf8Encoder) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
