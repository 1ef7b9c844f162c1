package unnamed;

public final class MessageSchemaRegistry implements ValueValidator {

    public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();

    static {
        EncoderSetup.register(
                EncoderSetup.annotate(FieldTag.class,
                        EncoderSetup.tag(5,
                                EncoderSetup.annotate(FieldTag.class,
                                        EncoderSetup.tag(4,
                                                EncoderSetup.annotate(FieldTag.class,
                                                        EncoderSetup.tag(3,
                                                                EncoderSetup.annotate(FieldTag.class,
                                                                        EncoderSetup.tag(2,
                                                                                EncoderSetup.annotate(FieldTag.class,
                                                                                        new FieldTagValue(1)))))))))));
    }

    @Override
    public void validate(final Object key, final Object value) {
        if (key == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) value;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
