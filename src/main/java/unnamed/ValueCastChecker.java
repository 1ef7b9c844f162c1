/*
 * Encoder that rejects every encode call and, when its class loads, registers a chain of
 * FieldOption bindings.
 */
package unnamed;

/**
 * Encoder that accepts no value: every call ends in an exception.
 */
public final class ValueCastChecker implements Encoder {
    public static final ValueCastChecker INSTANCE = new ValueCastChecker();

    static {
        // Runs once on class load: a FieldOption binding for tag 1 is wrapped in bindings tagged
        // 2, 3 and 4, and the outermost one is registered.
        TypeRegistry2.register(
                TypeRegistry2.bind(FieldOption.class,
                        TypeRegistry2.withTag(4,
                                TypeRegistry2.bind(FieldOption.class,
                                        TypeRegistry2.withTag(3,
                                                TypeRegistry2.bind(FieldOption.class,
                                                        TypeRegistry2.withTag(2,
                                                                TypeRegistry2.bind(FieldOption.class,
                                                                        new ProtobufTagAnnotation(1)))))))));
    }

    @Override
    public final void encode(Object key, Object value) {
        // With a null key, value is cast to ValueHolder2 and then throw null raises a
        // NullPointerException; any other key raises a ClassCastException.
        if (key == null) {
            ValueHolder2 context = (ValueHolder2) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
