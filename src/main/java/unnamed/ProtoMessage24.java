/*
 * Message class with five int and two boolean fields; its single default instance is registered
 * with GeneratedMessageBase at class load, and dynamicMethod answers the base class's numbered
 * requests.
 */
package unnamed;

public final class ProtoMessage24 extends GeneratedMessageBase {
   private static final ProtoMessage24 DEFAULT_INSTANCE = new ProtoMessage24();
   private int primaryCount;
   private int secondaryCount;
   private int tertiaryCount;
   private boolean enabled;
   private boolean active;
   private int index;
   private int limit;

   static {
      GeneratedMessageBase.registerDefaultInstance(ProtoMessage24.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase argument) {
      // Cases are shifted by one: method 1 gives byte 1, 3 the field-info table with two
      // ValueVerifier entries, 4 a new message, 5 a factory over the default, 6 the default
      // itself; 2 and any other value give null.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 1:
         default:
            return null;
         case 2:
            Object[] objects = new Object[]{"", "", "", ValueVerifier.INSTANCE, "", "", "", ValueVerifier.INSTANCE, ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage24();
         case 4:
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
