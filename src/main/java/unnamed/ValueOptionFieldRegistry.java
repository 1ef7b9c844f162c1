package unnamed;

public final class ValueOptionFieldRegistry implements Encoder {

    public static final ValueOptionFieldRegistry INSTANCE = new ValueOptionFieldRegistry();

    static {
        // Static initializers run in textual order, so INSTANCE already exists here; this chains
        // extractors keyed 1, 2 and 3 once at class load.
        PoolParams.complete(PoolParams.extractorFor(ValueOption.class,
                PoolParams.extractorAt(3, PoolParams.extractorFor(ValueOption.class,
                        PoolParams.extractorAt(2, PoolParams.extractorFor(ValueOption.class, new ProtobufTagImpl(1)))))));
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
