package unnamed;

public final class ClassCastHandler implements Encoder {
    public static final ClassCastHandler INSTANCE = new ClassCastHandler();

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 encoderContext = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        FieldDescriptors.build(FieldDescriptors.annotate(FieldTag.class, FieldDescriptors.withTag(4,
                FieldDescriptors.annotate(FieldTag.class, FieldDescriptors.withTag(3,
                        FieldDescriptors.annotate(FieldTag.class, FieldDescriptors.withTag(2,
                                FieldDescriptors.annotate(FieldTag.class, new TagMarker(1)))))))));
    }
}
