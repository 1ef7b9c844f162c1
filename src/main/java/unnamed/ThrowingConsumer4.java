/*
 * Encoder singleton whose class initialiser registers a FieldOption binding, built with tags 1 and
 * 2, through TypeRegistry2. encode never returns normally. A null value reaches throw null, which
 * raises a NullPointerException. Any other value raises a ClassCastException.
 */
package unnamed;

public final class ThrowingConsumer4 implements Encoder {
    public static final ThrowingConsumer4 INSTANCE = new ThrowingConsumer4();

    static {
        Class<FieldOption> cls = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(cls, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagAnnotation(1)))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
