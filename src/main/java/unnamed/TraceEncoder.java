package unnamed;

public final class TraceEncoder implements Encoder {
   public static final TraceEncoder INSTANCE = new TraceEncoder();

   // Builds the field options for tags 1 to 3.
   static {
      Class<FieldOption> optionClass = FieldOption.class;
      Class<FieldOption> nestedOptionClass = FieldOption.class;
      CustomClassLoaderConstructor.build(CustomClassLoaderConstructor.annotate(FieldOption.class, CustomClassLoaderConstructor.tagged(3, CustomClassLoaderConstructor.annotate(nestedOptionClass, CustomClassLoaderConstructor.tagged(2, CustomClassLoaderConstructor.annotate(optionClass, new ProtobufTagAnnotation(1)))))));
   }

   @Override
   public final void encode(Object item, Object context) {
      if (item == null) {
         ValueHolder2 encoderContext = (ValueHolder2)context;
         throw null;
      }
      throw new ClassCastException();
   }
}
