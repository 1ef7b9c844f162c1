package unnamed;

public final class ConverterRegistrar implements Encoder {

	public static final ConverterRegistrar instance = new ConverterRegistrar();

	static {
		Class<TagAnnotation> clazz = TagAnnotation.class;
		TypeRegistry2.register(TypeRegistry2.bind(clazz, TypeRegistry2.withTag(3, TypeRegistry2.bind(clazz, TypeRegistry2.withTag(2, TypeRegistry2.bind(clazz, new ProtobufTagImpl(1)))))));
	}

	@Override
	public final void encode(Object input, Object context)
	{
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
