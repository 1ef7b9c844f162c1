/*
 * Lite generated-message type with a count, a nested ProtoMessage8, and name and description
 * strings. A presence bit field records which fields are set. One shared default instance is
 * registered when the class loads. dynamicMethod serves the runtime's requests by ordinal,
 * returning field metadata, fresh instances, builders, the default instance or a lazily created
 * parser.
 */
package unnamed;

public final class ProtoMessage18 extends GeneratedMessageLite {
   public static final int STATE_NEW = 5;
   public static final int STATE_BUILDING = 6;
   public static final int STATE_READY = 7;
   public static final int STATE_DONE = 8;
   /**
    * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
    * other threads.
    */
   private static volatile MessageParser PARSER;
   private static final ProtoMessage18 DEFAULT_INSTANCE = new ProtoMessage18();
   private int bitField0;
   private int count_;
   private ProtoMessage8 nested_;
   private String name_ = "";
   private String description_ = "";

   static {
      // Registers at class load so the default instance can be found by class before any instance
      // is requested.
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage18.class, DEFAULT_INSTANCE);
   }

   // Dispatches the generated-message operations by method ordinal
   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      // The raw method code is first mapped to a case index; ordinal 1 and any unlisted ordinal
      // end in a thrown exception.
      switch (ActionNames.methodOrdinal(method)) {
         case 0:
            return (byte)1;
         case 1:
         default:
            throw null;
         case 2:
            // Field metadata passed to FieldInfo together with the default instance.
            Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, "", "", ""};
            ProtoMessage18 defaultInstance = DEFAULT_INSTANCE;
            return new FieldInfo(defaultInstance, "", objects);
         case 3:
            return new ProtoMessage18();
         case 4:
            // Each builder starts from the shared default instance.
            return new MessageBuilder3(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: a lock-free read first, then a re-read under the class lock
            // so only one parser is ever stored.
            MessageParser parser = PARSER;
            if (parser == null) {
               MessageParser created;
               synchronized(ProtoMessage18.class) {
                  created = PARSER;
                  if (created == null) {
                     created = new DefaultMessageParser();
                     PARSER = created;
                  }
               }

               return created;
            }
            return parser;
      }
   }
}
