/*
 * Encoder whose accept never completes normally. A null value leads to throw null, which raises a
 * NullPointerException; any other value raises a ClassCastException. Loading the class registers a
 * FieldOption binding built with tag 2 and annotation 1.
 */
package unnamed;

public final class FailingBiConsumer implements Encoder {
    public static final FailingBiConsumer INSTANCE = new FailingBiConsumer();

    static {
        Class<FieldOption> fieldOptionClass = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(fieldOptionClass, new ProtobufTagAnnotation(1)))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
