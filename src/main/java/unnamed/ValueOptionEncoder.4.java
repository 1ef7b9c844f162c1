package unnamed;

public final class ValueOptionEncoder implements Encoder {
    public static final ValueOptionEncoder INSTANCE = new ValueOptionEncoder();

    static {
        TypeRegistry2.register(
                TypeRegistry2.mapClass(ValueOption.class,
                        TypeRegistry2.mapIndex(3, TypeRegistry2.mapClass(ValueOption.class,
                                TypeRegistry2.mapIndex(2, TypeRegistry2.mapClass(ValueOption.class, new IndexTag(1)))))));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Only a null value passes the type check; anything else is the wrong type.
        if (value == null) {
            final ValueHolder2 valueHolder = (ValueHolder2) output;
            throw null;
        }
        throw new ClassCastException();
    }
}
