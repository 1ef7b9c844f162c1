/*
 * Shared singleton encoder; loading the class registers one FieldOption binding with
 * TypeRegistry2, and encode ends in an exception for null and non-null values alike.
 */
package unnamed;

public final class ConstantBinder implements Encoder {
   public static final ConstantBinder INSTANCE;
   static {
      INSTANCE = new ConstantBinder();
   }

   @Override
   public final void encode(Object value, Object context) {
      if (value == null) {
         ValueHolder2 writer = (ValueHolder2)context;
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      Class<FieldOption> fieldClass = FieldOption.class;
      Class<FieldOption> secondFieldClass = FieldOption.class;

      // The binds nest inside out: tag 1 comes from ProtobufTagAnnotation, tags 2 and 3 wrap it in
      // turn, and only the outermost binding is registered.
      TypeRegistry2.register(TypeRegistry2.bind(
              FieldOption.class, TypeRegistry2.withTag(3, TypeRegistry2.bind(secondFieldClass, TypeRegistry2.withTag(2, TypeRegistry2.bind(fieldClass, new ProtobufTagAnnotation(1)))))));
   }
}
