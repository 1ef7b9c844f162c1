package unnamed;

public final class TaggedRecordEncoder implements Encoder {
    public static final TaggedRecordEncoder INSTANCE = new TaggedRecordEncoder();

    static {
        Class<TaggedRecord> clazz = TaggedRecord.class;
        // Registers TaggedRecord when this class loads, binding tag 2 around a protobuf tag of 1.
        TypeRegistry2.register(TypeRegistry2.bind(clazz, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))));
    }

    @Override
    public final void encode(Object target, Object output) {
        if (target == null) {
            ValueHolder2 holder = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
