/*
 * Holds one shared Encoder instance whose static initializer registers, once at class load, a
 * chain of Protobuf tag bindings with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class SingletonHolder implements Encoder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    @Override
    public void encode(Object value, Object context) {
        if (value == null) {
            ValueHolder2 writer = (ValueHolder2) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        // The bindings nest from the inside out: tag 1 is bound first, then wrapped with tag 2,
        // then with tag 3, and only the outer result is registered.
        Class<Protobuf> inner =
                Protobuf.class;
        TypeRegistry2.register(
                TypeRegistry2.bind(Protobuf.class,
                        TypeRegistry2.withTag(3,
                                TypeRegistry2.bind(inner,
                                        TypeRegistry2.withTag(2,
                                                TypeRegistry2.bind(inner, new ProtobufTagImpl(1))))))
        );
    }
}
