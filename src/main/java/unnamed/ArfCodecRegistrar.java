/*
 * Singleton encoder whose work happens in its class initializer, which builds a converter chain
 * for the Protobuf annotation class and registers it with TypeRegistry2 once per class load.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ArfCodecRegistrar implements Encoder {
    public static final ArfCodecRegistrar INSTANCE;
    
    static {
        ArfCodecRegistrar arfCodecRegistrar;
        Class<Protobuf> recordClass;
        
        arfCodecRegistrar = new ArfCodecRegistrar();
        // INSTANCE is assigned before the registration steps, so it is already non-null when
        // register runs.
        INSTANCE = arfCodecRegistrar;
        recordClass = Protobuf.class;
        ProtobufTagImpl converter = new ProtobufTagImpl(1);
        // Wraps the Protobuf converter, tags it with index 2, wraps it again and registers the
        // result when the class loads.
        TypeRegistry2 encoder = TypeRegistry2.bind(recordClass, converter);
        
        int index = 2;
        encoder = TypeRegistry2.withTag(index, encoder);
        
        Class<Protobuf> clazz = Protobuf.class;
        encoder = TypeRegistry2.bind(clazz, encoder);
        TypeRegistry2.register(encoder);
    }
    
    @Override
    public final void handleValue(Object value, Object contextObj) {
        // handleValue never returns normally: with a null value the context cast runs first, so a
        // context that is not a ValueHolder2 gives ClassCastException, otherwise throw null gives
        // NullPointerException; a non-null value gives ClassCastException.
        if (value == null) {
            ValueHolder2 ctx = (ValueHolder2) contextObj;
            throw null;
        }
        throw new ClassCastException();
    }
}
