package unnamed;

public final class ConverterRegistrar implements ValueEncoder {

	public static final ConverterRegistrar instance = new ConverterRegistrar();

	static {
		Class<ProtoMessage> clazz = ProtoMessage.class;
		FieldDescriptors.finish(FieldDescriptors.annotate(clazz, FieldDescriptors.withTag(3, FieldDescriptors.annotate(clazz, FieldDescriptors.withTag(2, FieldDescriptors.annotate(clazz, new ProtoFieldInfo(1)))))));
	}

	@Override
	public final void encode(Object input, Object context)
	{
		if(input == null)
		{
			EncoderContext encoderContext = (EncoderContext) context;
			throw null;
		}
		else
		{
			throw new ClassCastException();
		}
	}
}
