/*
 * Singleton Encoder whose class loading registers one nested Protobuf binding chain with
 * TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class OptionRecordTypeRegistry implements Encoder {
    public static final OptionRecordTypeRegistry INSTANCE = new OptionRecordTypeRegistry();

    static {
        Class<Protobuf> firstType = Protobuf.class;
        Class<Protobuf> secondType = Protobuf.class;
        // The chain is built inside out: ProtobufTagImpl(1) is bound first, then wrapped with tag
        // 2 and then tag 3. Each step is bound to Protobuf.class, and the outermost result is
        // registered.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondType, TypeRegistry2.withTag(2, TypeRegistry2.bind(firstType, new ProtobufTagImpl(1)))))));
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
