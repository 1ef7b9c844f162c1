/*
 * Encoder whose static block registers FieldOption under tags 1, 2 and 3. accept never returns
 * normally: a null value throws NullPointerException, and any other value throws
 * ClassCastException.
 */
package unnamed;

public final class SingletonConsumer implements Encoder {

    public static final SingletonConsumer INSTANCE = new SingletonConsumer();

    static {
        Class clasLoadChat = FieldOption.class;
        TypeRegistry2.register(TypeRegistry2.bind(clasLoadChat, TypeRegistry2.withTag(3, TypeRegistry2.bind(clasLoadChat, TypeRegistry2.withTag(2, TypeRegistry2.bind(clasLoadChat, new ProtobufTagAnnotation(1)))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 valueHolder = (ValueHolder2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
