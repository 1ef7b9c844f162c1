/*
 * Exposes one shared encoder and, when the class loads, registers a nested chain of Protobuf
 * annotation bindings tagged 1, 2 and 3.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

public final class ConverterRegistrar implements Encoder {

	public static final ConverterRegistrar instance = new ConverterRegistrar();

	static {
		Class<Protobuf> clazz = Protobuf.class;
		TypeRegistry2.register(TypeRegistry2.bind(clazz, TypeRegistry2.withTag(3, TypeRegistry2.bind(clazz, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))))));
	}

	@Override
	public final void encode(Object input, Object context)
	{
		// encode never returns: null input reaches throw null, a NullPointerException, and any
		// other input gets a ClassCastException.
		if(input == null)
		{
			ValueHolder2 encoderContext = (ValueHolder2) context;
			throw null;
		}
		else
		{
			throw new ClassCastException();
		}
	}
}
