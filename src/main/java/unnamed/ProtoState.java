/*
 * Message type built on GeneratedMessageBase holding a bit field, start and end times and an items
 * list, answering the base class's requests by number in dynamicMethod.
 */
package unnamed;

public final class ProtoState extends GeneratedMessageBase {
   private static final ProtoState DEFAULT_INSTANCE = new ProtoState();
   private int bits;
   private long startTime;
   private long endTime;
   private ModifiableList items;

   static {
      // Registering the default instance lets the base class find it by class.
      GeneratedMessageBase.registerDefaultInstance(ProtoState.class, DEFAULT_INSTANCE);
   }

   public ProtoState() {
      this.items = GrowableList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageBase other) {
      // method - 1 picks the reply: 0 a constant 1, 2 field info from the default instance and
      // MessageType, 3 a new message, 4 a factory over the default instance, 5 the default
      // instance; others null.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", MessageType.class};
            ProtoState defaultInstance = DEFAULT_INSTANCE;
            return new FieldInfo(defaultInstance, "", objects);
         case 3:
            return new ProtoState();
         case 4:
            return new DefaultInstanceFactory(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }
}
