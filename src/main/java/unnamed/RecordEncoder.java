package unnamed;

/**
 * Stateless encoder, shared through INSTANCE.
 */
public final class RecordEncoder implements Encoder {

    public static final RecordEncoder INSTANCE = new RecordEncoder();

    // Registers EncodedRecord under the indices 1 to 5.
    static {
        // The bindings are built inside out: Converter(1) is wrapped first and index 5 is the
        // outermost binding, which is the one handed to register.
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        EncodedRecord.class,
                        TypeRegistry2.withIndex(
                                5,
                                TypeRegistry2.bind(
                                        EncodedRecord.class,
                                        TypeRegistry2.withIndex(
                                                4,
                                                TypeRegistry2.bind(
                                                        EncodedRecord.class,
                                                        TypeRegistry2.withIndex(
                                                                3,
                                                                TypeRegistry2.bind(
                                                                        EncodedRecord.class,
                                                                        TypeRegistry2.withIndex(
                                                                                2,
                                                                                TypeRegistry2.bind(
                                                                                        EncodedRecord.class,
                                                                                        new Converter(
                                                                                                1)
                                                                                )
                                                                        )
                                                                )
                                                        )
                                                )
                                        )
                                )
                        )
                )
        );
    }

    @Override
    public final void accept(Object value, Object target) {
        // This method never returns normally. The target is cast before a null value throws
        // NullPointerException, so a target of the wrong type raises ClassCastException first. Any
        // non-null value raises ClassCastException.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) target;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
