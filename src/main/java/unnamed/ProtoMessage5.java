/*
 * Message type built on GeneratedMessageBase. The static block creates one shared default instance
 * and registers it for this class. dynamicMethod returns objects by integer selector: a marker
 * byte, field info built from the default instance, a new instance, a factory over the default, or
 * the default itself.
 */
package unnamed;

public final class ProtoMessage5 extends GeneratedMessageBase {
   private static final ProtoMessage5 DEFAULT_INSTANCE;
   private int bitField0;
   private int flags;
   private int count;
   private BoundsMessage info;

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase arg) {
      // Offset by one, so selectors 1, 3, 4, 5 and 6 hit the cases; 2 and any other value return
      // null.
      switch(method-1){
         case 0:
            return Byte.valueOf((byte)1);
         case 2:
            Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, "", ""};
            return new FieldInfo(DEFAULT_INSTANCE,
                  "",
                  objects);
         case 3:
            return new ProtoMessage5();
         case 4:
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
      return null;
   }

   static {
      DEFAULT_INSTANCE = new ProtoMessage5();
      GeneratedMessageBase.registerDefault(ProtoMessage5.class, DEFAULT_INSTANCE);
   }
}
