package unnamed;

public final class SchemaRegistrar implements Encoder {
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        // Registers five nested SchemaRecord nodes tagged 5 down to 2, with SchemaNode(1)
        // innermost.
        SchemaBuilder.register(SchemaBuilder.node(SchemaRecord.class,
                SchemaBuilder.tagged(5, SchemaBuilder.node(SchemaRecord.class,
                        SchemaBuilder.tagged(4, SchemaBuilder.node(SchemaRecord.class,
                                SchemaBuilder.tagged(3, SchemaBuilder.node(SchemaRecord.class,
                                        SchemaBuilder.tagged(2, SchemaBuilder.node(SchemaRecord.class,
                                                new SchemaNode(1)))))))))));
    }

    @Override
    public final void accept(final Object object, final Object object2) {
        // Every call ends in an exception: a NullPointerException when object is null, a
        // ClassCastException otherwise.
        if (object == null) {
            ValueHolder2 holder = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
