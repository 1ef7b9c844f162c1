package unnamed;

public final class SchemaRegistry2 implements Encoder {
    public static final SchemaRegistry2 INSTANCE = new SchemaRegistry2();

    static {
        Class<ValueOption> cls = ValueOption.class;
        Class<ValueOption> cls2 = ValueOption.class;
        Class<ValueOption> cls3 = ValueOption.class;
        Class<ValueOption> cls4 = ValueOption.class;
        Class<ValueOption> cls5 = ValueOption.class;
        TypeChain.finish(TypeChain.withType(ValueOption.class,
                TypeChain.withIndex(6,
                TypeChain.withType(cls5, TypeChain.withIndex(5, TypeChain.withType(cls4, TypeChain.withIndex(4, TypeChain.withType(cls3, TypeChain.withIndex(3, TypeChain.withType(cls2, TypeChain.withIndex(2, TypeChain.withType(cls, new ChainStart(1)))))))))))));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            m09 target = (m09) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
