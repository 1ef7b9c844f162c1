package unnamed;

public final class DescriptorRegistrar2 implements TypeEncoder {
   public static final DescriptorRegistrar2 INSTANCE = new DescriptorRegistrar2();

   static {
      Class<NestedRecord> innerType = NestedRecord.class;
      Class<NestedRecord> middleType = NestedRecord.class;
      // Registered once at class load: three nested levels tagged 3, then 2, then 1 at the
      // innermost.
      SchemaRegistry.register(SchemaRegistry.nestedOf(NestedRecord.class, SchemaRegistry.tagged(3, SchemaRegistry.nestedOf(middleType, SchemaRegistry.tagged(2, SchemaRegistry.nestedOf(innerType, new ProtobufTagImpl(1)))))));
   }

   @Override
   public final void encode(Object value, Object context) {
      // encode always throws, whatever the arguments.
      if (value == null) {
         ValueHolder2 holder = (ValueHolder2) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
