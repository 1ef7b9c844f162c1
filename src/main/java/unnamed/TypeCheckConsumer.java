package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class TypeCheckConsumer implements Encoder {

	public static final TypeCheckConsumer INSTANCE;

	@Override
	public final void accept(Object value, Object toAccept) {
		// Every path throws; with a null value, the cast of toAccept runs first and then throw null
		// raises NullPointerException.
		if (value == null) {
			ValueHolder2 holder = (ValueHolder2) toAccept;
			throw null;
		}
		throw new ClassCastException();
	}

	static {
		INSTANCE = new TypeCheckConsumer();

		TypeRegistry2.register(
			TypeRegistry2.bind(Protobuf.class,
				TypeRegistry2.withTag(4,
					TypeRegistry2.bind(Protobuf.class,
						TypeRegistry2.withTag(3,
							TypeRegistry2.bind(Protobuf.class,
								TypeRegistry2.withTag(2,
									TypeRegistry2.bind(Protobuf.class, new ProtobufTagImpl(1)))))))));
	}
}
