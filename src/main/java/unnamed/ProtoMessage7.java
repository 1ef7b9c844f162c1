/*
 * Protobuf-lite message with a bit field and two strings, name and value, both empty by default.
 * Its dynamicMethod answers runtime requests by kind number. It can return the byte 1, message
 * info built on the default instance, a fresh instance, a builder, the shared default instance, or
 * a parser created lazily.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLite {

     private int bitField;

     private String name = "";

     private String value = "";

     private static final ProtoMessage7 DEFAULT_INSTANCE;

     static {
          // The default instance is built and registered during class initialization, so it exists
          // before any dynamicMethod call.
          DEFAULT_INSTANCE = new ProtoMessage7();
          GeneratedMessageLite.registerDefaultInstance(ProtoMessage7.class, DEFAULT_INSTANCE);
     }

     // Returns the object matching the requested method kind
     @Override
     public final Object dynamicMethod(int methodId, GeneratedMessageLite argument) {
          int kind = ActionNames.getMethodKind(methodId);
          if (kind != 0) {
               if (kind != 2) {
                    if (kind != 3) {
                         if (kind != 4) {
                              if (kind != 5) {
                                   if (kind != 6) {
                                        throw null;
                                   } else {
                                        // Double-checked locking: the field is read once without
                                        // the lock and read again under the class lock, so only
                                        // one parser is ever created and then published for all
                                        // callers.
                                        Marker2 parser = ProtoMessage7.parser;
                                        if (parser == null) {
                                             synchronized (ProtoMessage7.class) {
                                                  parser = ProtoMessage7.parser;
                                                  if (parser == null) {
                                                       parser = new DefaultRegistrations();
                                                       ProtoMessage7.parser = parser;
                                                  }
                                             }
                                             return parser;
                                        } else {
                                             return parser;
                                        }
                                   }
                              } else {
                                   return DEFAULT_INSTANCE;
                              }
                         } else {
                              return new MessageBuilder3(DEFAULT_INSTANCE);
                         }
                    } else {
                         return new ProtoMessage7();
                    }
               } else {
                    Object[] objs = { "", "", "" };
                    return new RawMessageInfo3(DEFAULT_INSTANCE, "", objs);
               }
          } else {
               return Byte.valueOf((byte) 1);
          }
     }

     /**
      * Volatile, so a thread that reads it without the lock sees the parser fully built.
      */
     private static volatile Marker2 parser;
}
