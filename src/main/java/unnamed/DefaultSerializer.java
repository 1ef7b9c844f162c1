package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class DefaultSerializer implements Encoder {
	public static final DefaultSerializer INSTANCE = new DefaultSerializer();
	
	@Override
	public void accept(final Object value, final Object context) {
		// Neither branch completes normally.
		if (value == null) {
			ValueHolder2 encoderContext = (ValueHolder2) context;
			throw null;
		}
		throw new ClassCastException();
	}
	
	static {
		// Runs once when the class initializes and registers Protobuf under tag 2 with a
		// ProtobufTagImpl of 1.
		Class<Protobuf> type = Protobuf.class;
		TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
	}
}
