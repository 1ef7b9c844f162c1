/*
 * Provides a shared Encoder instance whose accept never returns normally: a null value reaches
 * throw null, a NullPointerException, and any other value gets a ClassCastException. Loading the
 * class also registers a chain of Protobuf bindings with tags 1 through 4.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NoOpHandler implements Encoder {

    public static final NoOpHandler instance;

    static {
        instance = new NoOpHandler();

        Class<Protobuf> first = Protobuf.class;
        Class<Protobuf> second = Protobuf.class;
        Class<Protobuf> third = Protobuf.class;
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(4, TypeRegistry2.bind(third, TypeRegistry2.withTag(3, TypeRegistry2.bind(second, TypeRegistry2.withTag(2, TypeRegistry2.bind(first, new ProtobufTagImpl(1)))))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueHolder2 runnable = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }
}
