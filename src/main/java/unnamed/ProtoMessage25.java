/*
 * Protobuf-lite style message holding one int value, registered with the runtime as a default
 * instance when the class loads. The runtime reaches its operations through dynamicMethod, which
 * serves the field layout, new instances, builders and a lazily created parser.
 */
package unnamed;

public final class ProtoMessage25 extends GeneratedMessageLite {
   private int value_;
   private static final ProtoMessage25 DEFAULT_INSTANCE = new ProtoMessage25();
   /**
    * Created on first request with double-checked locking; volatile so that other threads see the
    * parser only after it is fully assigned.
    */
   private static volatile Marker2 PARSER;

   static {
      GeneratedMessageLite.registerDefaultInstance(
         ProtoMessage25.class,
              DEFAULT_INSTANCE
      );
   }

   public static ProtoMessage25 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Delegates to the generic parser with DEFAULT_INSTANCE as the prototype.
    */
   public static ProtoMessage25 parseFrom(ByteString3 input, ExtensionRegistry extensions) throws InvalidProtocolException {
      return (ProtoMessage25)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
   }

   // Dispatches the generated-message operations by their index.
   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite other) {
      // Ordinal 0 reports the message as initialized (1), 2 gives the single-field layout, 3 a new
      // empty message, 4 a builder, 5 the shared default, and 6 the parser; ordinal 1 and any
      // other value reach the default branch.
      switch (ActionNames.ordinal(method)) {
         case 0:
          return (byte)1;
         case 2:
            Object[] objects = new Object[]{""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoMessage25();
         case 4:
            return new MessageBuilder3(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Marker2 parser = PARSER;
            if (parser == null) {
               synchronized (ProtoMessage25.class){
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultRegistrations();
                     PARSER = parser;
                  }
               }
            }
            return parser;
         default:
            throw null;
     }
   }

   public final int getValue() {
      return this.value_;
   }
}
