package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeAdapterRegistrar implements Encoder
{
    public static final TypeAdapterRegistrar INSTANCE;
    
    static {
        INSTANCE = new TypeAdapterRegistrar();
        // Runs once, when the class first initializes, just after INSTANCE is set.
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        // Only a null source gets past the type check; it still fails on purpose.
        if (o == null) {
            final ValueHolder2 holder = (ValueHolder2)o2;
            throw null;
        }
        // Every call ends in an exception. A non-null source always throws ClassCastException.
        throw new ClassCastException();
    }
}
