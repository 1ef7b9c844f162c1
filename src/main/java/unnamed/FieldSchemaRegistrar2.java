package unnamed;

public final class FieldSchemaRegistrar2 implements Encoder {
   public static final FieldSchemaRegistrar2 instance = new FieldSchemaRegistrar2();

   static {
      Class<bzg> innerType = bzg.class;
      Class<bzg> middleType = bzg.class;
      // Runs once when the class loads. It nests bzg three levels deep, passing 3 and 2 at the
      // outer and middle levels.
      knf.s(knf.k(bzg.class, knf.o(3, knf.k(middleType, knf.o(2, knf.k(innerType, new vtg(1)))))));
   }

   @Override
   public final void a(Object value, Object context) {
      if (value == null) {
         m09 encoderContext = (m09) context;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
