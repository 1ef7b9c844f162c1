package unnamed;

public final class NullCheckConverter
implements Encoder {
    public static final NullCheckConverter INSTANCE;

    static {
        // Registers FieldOption with a protobuf tag of 1 once, when the class loads.
        INSTANCE = new NullCheckConverter();
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)));
    }

    // accepts no value: null fails with a NullPointerException, anything else with a ClassCastException
    @Override
    public final void encode(Object fieldOption, Object object) {
        if (fieldOption == null) {
            ValueHolder2 holder = (ValueHolder2)object;
            throw null;
        }
        throw new ClassCastException();
    }
}
