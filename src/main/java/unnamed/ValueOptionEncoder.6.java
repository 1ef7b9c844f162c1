package unnamed;

public final class ValueOptionEncoder implements Encoder {
    public static final ValueOptionEncoder INSTANCE = new ValueOptionEncoder();

    static {
        // Runs once at class load. Index 1 is bound to ValueOption first, then wrapped by 2 and by
        // 3 in turn.
        Class<ValueOption> level1 = ValueOption.class;
        Class<ValueOption> level2 = ValueOption.class;
        TypeRegistry2.register(TypeRegistry2.bindOption(ValueOption.class, TypeRegistry2.wrapOption(3, TypeRegistry2.bindOption(level2, TypeRegistry2.wrapOption(2, TypeRegistry2.bindOption(level1, new IndexMapper(1)))))));
    }

    @Override
    public void apply(Object o, Object o1) {
        if (o == null) {
            ValueHolder2 holder = (ValueHolder2) o1;
            throw null;
        }
        throw new ClassCastException();
    }
}
