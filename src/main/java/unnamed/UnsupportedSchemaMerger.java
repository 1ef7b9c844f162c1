package unnamed;

public final class UnsupportedSchemaMerger implements Acceptor {
    public static final UnsupportedSchemaMerger INSTANCE = new UnsupportedSchemaMerger();

    @Override
    public final void merge(Object first, Object second) {
        if (first == null) {
            MergeTarget target = (MergeTarget) second;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<SchemaType> innerType = SchemaType.class;
        DescriptorBuilder.register(DescriptorBuilder.annotateField(SchemaType.class,
                DescriptorBuilder.withFieldTag(2, DescriptorBuilder.annotateField(innerType, new FieldTagDescriptor(1)))));
    }
}
