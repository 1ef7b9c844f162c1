package unnamed;

public final class ConverterRegistrar implements Encoder {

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
			ValueHolder2 encoderContext = (ValueHolder2) context;
			throw null;
		}
		else
		{
			throw new ClassCastException();
		}
	}
}
