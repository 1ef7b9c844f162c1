/*
 * Exposes one shared Encoder instance created in the static initialiser, which runs once when the
 * class is first initialised, together with the TypeRegistry2 registration.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ClassRegistrar2 implements Encoder {
    public static final ClassRegistrar2 INSTANCE;
    
	static {
		// Class loading registers Protobuf under tag 1.
		INSTANCE = new ClassRegistrar2();
        TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)));
	}
    @Override
    public final void accept(Object value, Object target) {
		if (value == null) {
			target = ((ValueHolder2) target);
            throw null;
		}
		throw new ClassCastException();
	}
}
