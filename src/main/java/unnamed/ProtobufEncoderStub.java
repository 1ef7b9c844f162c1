/*
 * Encoder singleton whose static initializer runs when the class loads. It builds a FieldOption
 * binding through TypeRegistry2.bind and withTag, using a tag-1 annotation under tag 2, and
 * registers it.
 */
package unnamed;

public final class ProtobufEncoderStub implements Encoder {
    public static final ProtobufEncoderStub INSTANCE = new ProtobufEncoderStub();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))));
    }

    @Override
    public final void writeFields(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
