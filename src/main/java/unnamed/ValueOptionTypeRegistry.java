/*
 * Singleton Encoder whose class loading registers one nested Protobuf binding chain with
 * TypeRegistry2. The chain has the same shape as the one in OptionRecordTypeRegistry but goes one
 * level deeper.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ValueOptionTypeRegistry implements Encoder {
    public static final ValueOptionTypeRegistry INSTANCE = new ValueOptionTypeRegistry();

    static {
        Class<Protobuf> firstType = Protobuf.class;
        Class<Protobuf> secondType = Protobuf.class;
        Class<Protobuf> thirdType = Protobuf.class;
        // The chain is built inside out: ProtobufTagImpl(1) is bound to Protobuf.class, then
        // wrapped with tags 2, 3 and 4 in turn. Each wrap is bound to Protobuf.class again, and
        // the outermost binding is registered.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(thirdType, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            ValueHolder2 context = (ValueHolder2) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
