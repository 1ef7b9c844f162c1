package unnamed;

public final class ValueOptionEncoder implements Encoder {

    public static final ValueOptionEncoder instance = new ValueOptionEncoder();

    // Builds the nested ValueOption descriptor chain at class load; the result is not kept.
    static {
        TypeRegistry2.register(TypeRegistry2.forType(ValueOption.class, TypeRegistry2.atIndex(5, TypeRegistry2.forType(ValueOption.class, TypeRegistry2.atIndex(4, TypeRegistry2.forType(ValueOption.class, TypeRegistry2.atIndex(3, TypeRegistry2.forType(ValueOption.class, TypeRegistry2.atIndex(2, TypeRegistry2.forType(ValueOption.class, new IndexMapper(1)))))))))));
    }

    @Override
    public void accept(Object data, Object output) {
        if (data == null) {
            ValueHolder2 holder = (ValueHolder2) output;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }


}
