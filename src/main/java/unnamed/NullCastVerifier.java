package unnamed;

public final class NullCastVerifier implements Encoder {

    public static final NullCastVerifier INSTANCE = new NullCastVerifier();

    static {
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void verify(Object object, Object object2) {
        if (object == null) {
            // Only the cast is checked; a null object is never encoded
            ValueHolder2 context = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
