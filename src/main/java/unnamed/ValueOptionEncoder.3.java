package unnamed;

public final class ValueOptionEncoder implements Encoder
{
    public static final ValueOptionEncoder instance = new ValueOptionEncoder();

    /**
     * Registers a ValueOption binding with tag 2 around index 1. This runs once, when the class
     * loads.
     */
    private static void init() {
        TypeRegistry2.register(TypeRegistry2.bindType(ValueOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bindType(ValueOption.class, new IndexMapper(1)))));
    }

    @Override
    public final void encode(Object object, Object context)
    { if (object == null) { ValueHolder2 holder = (ValueHolder2) context; throw null; } throw new ClassCastException(); }

    static { init(); }
}
