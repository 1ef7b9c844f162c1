package unnamed;

public final class ValueOptionSchema implements Encoder{
    public static final ValueOptionSchema INSTANCE = new ValueOptionSchema();

    static{
        Class<ValueOption> optionClass = ValueOption.class;
        TypeRegistry2.register(TypeRegistry2.bindField(ValueOption.class,
                TypeRegistry2.withIndex(5, TypeRegistry2.bindField(optionClass,
                        TypeRegistry2.withIndex(4, TypeRegistry2.bindField(optionClass,
                                TypeRegistry2.withIndex(3, TypeRegistry2.bindField(optionClass,
                                        TypeRegistry2.withIndex(2, TypeRegistry2.bindField(optionClass, new ProtobufTagImpl(1)))))))))));
    }

    @Override
    public final void apply(Object value, Object context){
        // apply never returns normally. A null value ends in a NullPointerException from throw
        // null, and any other value ends in a ClassCastException.
        if(value == null){
            ValueHolder2 holder = (ValueHolder2)context;
            throw null;
        } else
            throw new ClassCastException();
    }
}
