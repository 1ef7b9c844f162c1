package unnamed;

public final class SwfTypeRegistrar implements Encoder {

    public static final SwfTypeRegistrar INSTANCE = new SwfTypeRegistrar();

    static {
        TypeRegistry2.register(TypeRegistry2.message(
                ValueOption.class, TypeRegistry2.field(5, TypeRegistry2.message(
                ValueOption.class, TypeRegistry2.field(4, TypeRegistry2.message(
                ValueOption.class, TypeRegistry2.field(3, TypeRegistry2.message(
                ValueOption.class, TypeRegistry2.field(2, TypeRegistry2.message(
                ValueOption.class, new ProtobufTagImpl(1)
        )))))))))
        );
    }

    @Override
    public void accept(Object dataHolder, Object nsState) {
        if (dataHolder == null) {
            final NesState nes = (NesState) nsState;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
