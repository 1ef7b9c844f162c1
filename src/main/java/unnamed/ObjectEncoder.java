/*
 * Exposes one shared encoder instance. When the class loads, it registers FieldOption bound to a
 * protobuf tag annotation with number 1 in TypeRegistry2.
 */
package unnamed;

public final class ObjectEncoder implements Encoder {

    public static final ObjectEncoder INSTANCE = new ObjectEncoder();

    static {
        TypeRegistry2.register(
                TypeRegistry2.bind(
                        FieldOption.class,
                        new ProtobufTagAnnotation(1)
                )
        );
    }

    @Override
    public final void encode(Object val, Object wrt) {
        if (val == null) {
            ValueHolder2 writer = (ValueHolder2) wrt;
            throw null;
        }
        throw new ClassCastException();
    }
}
