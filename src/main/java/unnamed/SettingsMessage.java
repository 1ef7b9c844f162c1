/*
 * Lite protobuf-style message with an int revision and an optional sub-config message. A static
 * initializer creates and registers the shared default instance. dynamicMethod maps a method code,
 * through ActionNames.ordinal, to the framework operations: the initialized flag, field info, a
 * new instance, a builder, the default instance or the parser.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageLite {
   private int bitField0;
   private int revision;
   private SubConfigMessage subConfig;
   private static final SettingsMessage DEFAULT_INSTANCE;
   /**
    * Created lazily with double-checked locking. volatile makes the published parser visible to
    * other threads.
    */
   private static volatile Marker2 PARSER;

   public static SettingsMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static SettingsMessageBuilder newBuilder() {
      return (SettingsMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public final int getRevision() {
      return this.revision;
   }

   public final SubConfigMessage getSubConfig() {
      SubConfigMessage current = this.subConfig;
      // An unset sub-config reads as SubConfigMessage's default instance, never null.
      return current == null ? SubConfigMessage.getDefaultInstance() : current;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      // Ordinal 0 yields 1, and 2 through 6 give field info, a new message, a builder, the default
      // instance and the parser. Ordinal 1 and any unlisted ordinal end in a NullPointerException.
      switch(ActionNames.ordinal(method)) {
         case 0:
            return (byte)1;
         case 1:
         default:
            break;
         case 2: {
            Object[] objects = new Object[]{"", "", ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         }
         case 3:
            return new SettingsMessage();
         case 4:
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6: {
            Marker2 parser = PARSER;
            if (parser == null) {
               synchronized(SettingsMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultRegistrations();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         }
      }

      throw null;
   }

   public static void setRevision(SettingsMessage message, int revision) {
      // Only the field is written here. bitField0 is left unchanged.
      message.revision = revision;
   }

   public static void setSubConfig(SettingsMessage message, SubConfigMessage subConfig) {
      message.subConfig = subConfig;
      // Bit 0 (value 1) marks the sub-config as present.
      message.bitField0 |= 1;
   }

   static {
      SettingsMessage defaultInstance = new SettingsMessage();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, defaultInstance);
   }
}
