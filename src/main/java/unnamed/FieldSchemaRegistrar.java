package unnamed;

public final class FieldSchemaRegistrar implements Encoder {
   public static final FieldSchemaRegistrar instance = new FieldSchemaRegistrar();

   static {
      Class<swf> innerType = swf.class;
      Class<swf> middleType = swf.class;
      // Runs once when the class loads. It nests swf three levels deep, passing 3 and 2 at the
      // outer and middle levels.
      knf.s(knf.j(swf.class, knf.n(3, knf.j(middleType, knf.n(2, knf.j(innerType, new kpf(1)))))));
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
