package unnamed;

/**
 * Class loading registers ValueOption entries for indices 1–3.
 */
public final class SchemaWriter
implements Encoder {
    public static final SchemaWriter INSTANCE;

    static {
        INSTANCE = new SchemaWriter();
        TypeRegistry.build(TypeRegistry.ofType(ValueOption.class, TypeRegistry.withIndex(3, TypeRegistry.ofType(ValueOption.class, TypeRegistry.withIndex(2, TypeRegistry.ofType(ValueOption.class, new ProtobufTagImpl(1)))))));
    }

    /**
     * Never returns normally: a null value throws NullPointerException, and anything else throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2)target;
            throw null;
        }
        throw new ClassCastException();
    }
}
