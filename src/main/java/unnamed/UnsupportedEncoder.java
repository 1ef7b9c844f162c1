package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class UnsupportedEncoder implements Encoder {
	/**
	 * Shared instance. The class holds no state.
	 */
	public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

	static {
		// Runs once, when the class is first initialized.
		TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(Protobuf.class, TypeRegistry2.withTag(2, TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))));
	}

	// Every value fails: null gives a NullPointerException, anything else a ClassCastException
	@Override
	public final void encode(Object value, Object context) {
		if (value == null) {
			// With a null value, a context that is not an ValueHolder2 throws ClassCastException
			// instead.
			ValueHolder2 objectEncoderContext = (ValueHolder2) context;
			throw null;
		}
		throw new ClassCastException();
	}
}
