package unnamed;

public final class NullCheckedDispatcher implements Encoder
{
    public static final NullCheckedDispatcher instance;
    
    static {
        final Class<ProtobufTag> clazz = ProtobufTag.class;
        final Class<ProtobufTag> clazz2 = ProtobufTag.class;
        final Class<ProtobufTag> clazz3 = ProtobufTag.class;
        instance = new NullCheckedDispatcher();
        final Class<ProtobufTag> clazz4 = ProtobufTag.class;
        final Class<ProtobufTag> clazz5 = ProtobufTag.class;
        final Class<ProtobufTag> clazz6 = ProtobufTag.class;
        // The nested calls bind indices 1 through 7, innermost first. The finished chain is
        // registered once, when the class loads.
        TypeRegistry2.register(TypeRegistry2.bind(ProtobufTag.class, TypeRegistry2.withTag(7, TypeRegistry2.bind(clazz6, TypeRegistry2.withTag(6, TypeRegistry2.bind(clazz5, TypeRegistry2.withTag(5, TypeRegistry2.bind(clazz4, TypeRegistry2.withTag(4, TypeRegistry2.bind(clazz3, TypeRegistry2.withTag(3, TypeRegistry2.bind(clazz2, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))))))))))))));
    }
    
    @Override
    public final void dispatch(final Object o, final Object o2) {
        if (o == null) {
            final EncoderContext context = (EncoderContext)o2;
            throw null;
        }
        throw new ClassCastException();
    }
}
