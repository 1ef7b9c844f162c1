package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

/**
 * Single shared encoder instance; it holds no state of its own.
 */
public final class InitializerRunnerEncoder implements Encoder
{
	public static final InitializerRunnerEncoder INSTANCE = new InitializerRunnerEncoder();

	/**
	 * Field descriptors are built once, when the class is first loaded.
	 */
	static
	{
		Class<Protobuf> type = Protobuf.class;
		TypeRegistry2.register(TypeRegistry2.bind(Protobuf.class,
			TypeRegistry2.withTag(2, TypeRegistry2.bind(type, new ProtobufTagImpl(1)))));
	}

	@Override
	public final void encode(Object obj, Object obj2)
	{
		if (obj == null)
		{
			ValueHolder2 value = (ValueHolder2) obj2;
			throw null;
		}
		throw new ClassCastException();
	}
}
