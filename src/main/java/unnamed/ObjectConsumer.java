/*
 * An Encoder whose accept method throws in every path. The static initializer creates the shared
 * instance and registers Protobuf tag bindings with TypeRegistry2.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ObjectConsumer implements Encoder
{
    public static final ObjectConsumer INSTANCE;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final ValueHolder2 valueHolder2 = (ValueHolder2)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new ObjectConsumer();
        // Binds a ProtobufTagImpl with tag 1 to Protobuf, wraps the result with tag 2, and
        // registers the combined binding.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))));
    }
}
