/*
 * Registers FieldOption tag bindings when the class initializes and exposes a singleton Encoder
 * whose accept throws on every input.
 */
package unnamed;

public final class FieldOptionEncoder implements Encoder {
    public static final FieldOptionEncoder INSTANCE = new FieldOptionEncoder();

    static {
        // The binds nest tag 3 innermost, wrapped by tags 4 and 5.
        TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(5, TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(FieldOption.class, new ProtobufTagAnnotation(3)))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if(object == null) {
            ValueHolder2 holder = (ValueHolder2)object2;
            // A null object throws NullPointerException; any other object throws
            // ClassCastException.
            throw null;
        }

        throw new ClassCastException();
    }
}
