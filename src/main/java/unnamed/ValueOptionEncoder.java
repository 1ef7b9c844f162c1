package unnamed;

public final class ValueOptionEncoder implements Encoder {

    public static final ValueOptionEncoder INSTANCE = new ValueOptionEncoder();

    static {
        // Registers ValueOption with IndexMapper(1) under tags 2 and 3 when the class loads.
        TypeRegistry2.seal(TypeRegistry2.putForClass(ValueOption.class,
                TypeRegistry2.wrapWithTag(3, TypeRegistry2.putForClass(ValueOption.class,
                        TypeRegistry2.wrapWithTag(2, TypeRegistry2.putForClass(ValueOption.class, new IndexMapper(1)))))));
    }

    @Override
    public final void encode(final Object object, final Object object2) {
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
