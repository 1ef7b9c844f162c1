/*
 * Holds a shared Encoder whose static initializer registers FieldOption with TypeRegistry2 under
 * tags 1 to 6. The calls are nested so that each withTag wraps the previous bind, and tag 1 comes
 * from a ProtobufTagAnnotation.
 */
package unnamed;

public final class FieldOptionKeyRegistrar implements Encoder {
   public static final FieldOptionKeyRegistrar instance = new FieldOptionKeyRegistrar();

   /**
    * encode never returns normally. A null value raises a NullPointerException through throw null,
    * and any other value raises a ClassCastException.
    */
   @Override
   public final void encode(Object value, Object capturedContext) {
      if (value == null) {
         ValueHolder2 context = (ValueHolder2)capturedContext;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      Class<FieldOption> type1 = FieldOption.class;
      Class<FieldOption> type2 = FieldOption.class;
      Class<FieldOption> type3 = FieldOption.class;
      Class<FieldOption> type4 = FieldOption.class;
      Class<FieldOption> type5 = FieldOption.class;
      TypeRegistry2.register(TypeRegistry2.bind(FieldOption.class, TypeRegistry2.withTag(6, TypeRegistry2.bind(type5, TypeRegistry2.withTag(5, TypeRegistry2.bind(type4, TypeRegistry2.withTag(4, TypeRegistry2.bind(type3, TypeRegistry2.withTag(3, TypeRegistry2.bind(type2, TypeRegistry2.withTag(2, TypeRegistry2.bind(type1, new ProtobufTagAnnotation(1)))))))))))));
   }
}
