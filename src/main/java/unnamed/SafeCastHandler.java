package unnamed;

// Accepts no value: null data fails after the holder cast, anything else as a wrong type.
public final class SafeCastHandler implements Encoder {

    public static final SafeCastHandler INSTANCE = new SafeCastHandler();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void handle(Object data, Object holder) {
        if (data == null) {
            ValueHolder2 valueHolder = (ValueHolder2) holder;
            throw null;
        }
        throw new ClassCastException();
    }
}
