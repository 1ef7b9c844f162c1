/*
 * Protobuf-lite message holding three byte-string fields that start out as the shared empty value.
 * dynamicMethod maps an action code to an index and returns the matching object: default instance,
 * new instance, builder, message info or parser.
 */
package unnamed;

public final class ProtoMessage13 extends GeneratedMessageLite {
   private int bitField0;
   private ByteString3 firstBytes;
   private ByteString3 secondBytes;
   private ByteString3 thirdBytes;
   private static final ProtoMessage13 DEFAULT_INSTANCE = new ProtoMessage13();
   private static volatile Marker2 parser;

   public ProtoMessage13() {
      ByteString3 bv = ByteString3.EMPTY;
      this.firstBytes = bv;
      this.secondBytes = bv;
      this.thirdBytes = bv;
   }

   static {
      // Registers the default instance with the base class when the class loads.
      GeneratedMessageLite.registerDefault(ProtoMessage13.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
      // The raw method code is turned into an index first, and the switch below dispatches on that
      // index.
      int newArg = ActionNames.indexOf(method);
      switch (newArg) {
         case 0:
            // Index 0 always returns byte 1.
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage13();
         case 4:
            return new MessageBuilder3(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // parser is created once, guarded by double-checked locking
            Marker2 parser = ProtoMessage13.parser;
            if (parser == null) {
               synchronized (ProtoMessage13.class) {
                  parser = ProtoMessage13.parser;
                  if (parser == null) {
                     parser = new DefaultRegistrations();
                     ProtoMessage13.parser = parser;
                  }
               }
            }
            return parser;
         default:
            // Any other index throws NullPointerException.
            throw null;
      }
   }
}
