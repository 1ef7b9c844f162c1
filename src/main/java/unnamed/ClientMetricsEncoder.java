package unnamed;

public final class ClientMetricsEncoder implements Encoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    static {
        FieldDescriptor.of("clientMetrics");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // No value can be encoded: null fails with a NullPointerException, anything else fails the cast.
        if (obj == null) {
            ValueHolder2 holder = (ValueHolder2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
