package unnamed;

public final class FieldOptionKeyRegistrar implements Encoder {
   public static final FieldOptionKeyRegistrar instance = new FieldOptionKeyRegistrar();

   @Override
   public final void encode(Object value, Object capturedContext) {
      // Both branches throw: null raises NullPointerException through throw null, and any other
      // value raises ClassCastException. Nothing is ever encoded.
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
      // Registers FieldOption with option tags 1 to 6, built innermost first. Tag 1 comes from the
      // ProtobufTagAnnotation, and each later tag wraps the previous one.
      TypeRegistry2.register(TypeRegistry2.annotateOption(FieldOption.class, TypeRegistry2.tagOption(6, TypeRegistry2.annotateOption(type5, TypeRegistry2.tagOption(5, TypeRegistry2.annotateOption(type4, TypeRegistry2.tagOption(4, TypeRegistry2.annotateOption(type3, TypeRegistry2.tagOption(3, TypeRegistry2.annotateOption(type2, TypeRegistry2.tagOption(2, TypeRegistry2.annotateOption(type1, new ProtobufTagAnnotation(1)))))))))))));
   }
}
