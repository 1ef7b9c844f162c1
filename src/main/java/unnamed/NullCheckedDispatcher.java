/*
 * Registers a chain of protobuf tags 1 to 7 with TypeRegistry2 at class load and exposes a shared
 * instance whose dispatch never returns normally.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class NullCheckedDispatcher implements Encoder
{
    public static final NullCheckedDispatcher instance;
    
    static {
        final Class<Protobuf> clazz = Protobuf.class;
        final Class<Protobuf> clazz2 = Protobuf.class;
        final Class<Protobuf> clazz3 = Protobuf.class;
        instance = new NullCheckedDispatcher();
        final Class<Protobuf> clazz4 = Protobuf.class;
        final Class<Protobuf> clazz5 = Protobuf.class;
        final Class<Protobuf> clazz6 = Protobuf.class;
        // Built inside out: tag 1 is the innermost ProtobufTagImpl, and each withTag/bind pair
        // wraps the previous result, ending with tag 7.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(7, TypeRegistry2.bind(clazz6, TypeRegistry2.withTag(6, TypeRegistry2.bind(clazz5, TypeRegistry2.withTag(5, TypeRegistry2.bind(clazz4, TypeRegistry2.withTag(4, TypeRegistry2.bind(clazz3, TypeRegistry2.withTag(3, TypeRegistry2.bind(clazz2, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))))))))))))));
    }
    
    @Override
    public final void dispatch(final Object o, final Object o2) {
        if (o == null) {
            final ValueHolder2 context = (ValueHolder2)o2;
            // `throw null` raises NullPointerException; non-null input gets the ClassCastException
            // below.
            throw null;
        }
        throw new ClassCastException();
    }
}
