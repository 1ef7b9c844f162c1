/*
 * A single shared Encoder instance. Its static initializer builds nested TypeRegistry2 bindings on
 * the FieldOption type and registers the result once.
 */
package unnamed;

public final class SchemaWriterV2
implements Encoder {
    public static final SchemaWriterV2 INSTANCE;

    static {
        INSTANCE = new SchemaWriterV2();
        // Built inside out: ProtobufTagAnnotation(1) is wrapped by tags 2, 3, 4 and then 5, and
        // only the outermost binding is registered.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(1)))))))))));
    }

    @Override
    public final void encode(Object value, Object target) {
        if (value == null) {
            ValueHolder2 holder = (ValueHolder2)target;
            throw null;
        }
        throw new ClassCastException();
    }
}
