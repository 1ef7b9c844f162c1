/*
 * Singleton encoder whose static block registers FieldOption bindings in TypeRegistry2 when the
 * class loads. Its accept method ends by throwing.
 */
package unnamed;

public final class ConsumerStub implements Encoder {
    public static final ConsumerStub INSTANCE = new ConsumerStub();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))));
    }

    @Override
    public final void accept(Object value, Object output) {
        // throw null raises a NullPointerException for a null value, and any non-null value gets a
        // ClassCastException.
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
