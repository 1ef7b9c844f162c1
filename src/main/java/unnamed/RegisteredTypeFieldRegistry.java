package unnamed;

public final class RegisteredTypeFieldRegistry implements Encoder {

    public static final RegisteredTypeFieldRegistry INSTANCE = new RegisteredTypeFieldRegistry();

    static {
        // Runs after INSTANCE is created because static initializers go in textual order; this
        // chains tags 1 to 4 for RegisteredType once at class load.
        PoolParams.complete(PoolParams.tagFor(RegisteredType.class,
                PoolParams.tagAt(4, PoolParams.tagFor(RegisteredType.class,
                        PoolParams.tagAt(3, PoolParams.tagFor(RegisteredType.class,
                                PoolParams.tagAt(2, PoolParams.tagFor(RegisteredType.class, new ProtobufTagImpl(1)))))))));
    }

    // Never completes normally: a null value throws a NullPointerException, any other value a ClassCastException
    @Override
    public final void accept(Object value, Object action) {
        if (value == null) {
            MapValueProcessor processor = (MapValueProcessor) action;
            throw null;
        }
        throw new ClassCastException();
    }

}
