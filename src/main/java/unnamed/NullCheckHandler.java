/*
 * Encoder singleton whose static block registers FieldOption bindings tagged 1, 2 and 3 with
 * TypeRegistry2 when the class loads.
 */
package unnamed;

public final class NullCheckHandler implements Encoder {

    public static final NullCheckHandler INSTANCE;

    static {
        INSTANCE = new NullCheckHandler();
        Class<FieldOption> cls = FieldOption.class;
        Class<FieldOption> cls2 = FieldOption.class;
        // Tags nest: the tag-1 annotation binding is wrapped by tag 2, which tag 3 wraps, and the
        // result is registered once.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(cls2, TypeRegistry2.withTag(2, TypeRegistry2.bind(cls, new ProtobufTagAnnotation(1)))))));
    }

    @Override
    public final void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder2 = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
