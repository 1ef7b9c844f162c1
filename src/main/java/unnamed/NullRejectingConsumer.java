package unnamed;

public final class NullRejectingConsumer implements Encoder {
    public static final NullRejectingConsumer INSTANCE = new NullRejectingConsumer();

    static {
        // Registers FieldProperty under tag 2 once, when this class is first loaded.
        Class<FieldProperty> type = FieldProperty.class;
        TypeRegistryBuilder.registerType(TypeRegistryBuilder.bind(FieldProperty.class, TypeRegistryBuilder.withTag(2, TypeRegistryBuilder.bind(type, new TypeRegistry2(1)))));
    }

    @Override
    public final void encode(Object src, Object dest) {
        // encode never returns normally. Null input throws NullPointerException, and any other
        // input throws ClassCastException.
        if (src == null) {
            ValueHolder2 context = (ValueHolder2) dest;
            throw null;
        }
        throw new ClassCastException();
    }
}
