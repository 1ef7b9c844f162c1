package unnamed;

public final class NullSafeSetter implements Encoder {
    public static final NullSafeSetter INSTANCE = new NullSafeSetter();
    static {
        Class<FieldOption> optionClass = FieldOption.class;
        Class<FieldOption> innerOptionClass = FieldOption.class;
        // Runs once when the class loads and registers the FieldOption descriptor built from the
        // nested bind and withTag calls.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(innerOptionClass, TypeRegistry2.withTag(2, TypeRegistry2.bind(optionClass, new ProtobufTagAnnotation(1)))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        // accept never returns normally: null input throws NullPointerException and anything else
        // throws ClassCastException.
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
