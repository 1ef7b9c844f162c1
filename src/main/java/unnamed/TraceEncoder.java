/*
 * encode never writes output. A null item hits throw null, which raises NullPointerException, and
 * any other item raises ClassCastException. Loading the class also runs a TypeRegistry2
 * registration.
 */
package unnamed;

public final class TraceEncoder implements Encoder {
   public static final TraceEncoder INSTANCE = new TraceEncoder();

   // Builds the field options for tags 1 to 3.
   static {
      Class<FieldOption> optionClass = FieldOption.class;
      Class<FieldOption> nestedOptionClass = FieldOption.class;
      // The options nest from the inside out: tag 1 is bound first, then wrapped with tag 2 and
      // then tag 3.
      TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(nestedOptionClass, TypeRegistry2.withTag(2, TypeRegistry2.bind(optionClass, new ProtobufTagAnnotation(1)))))));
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
