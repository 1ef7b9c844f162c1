/*
 * Lite protobuf-style message with a flags word, nested metadata and config messages, and a
 * timeout that defaults to 1000. A default instance is built and registered when the class loads.
 * dynamicMethod switches on the ordinal that ActionNames gives for the method code and returns a
 * byte flag, the field layout, a fresh instance, a wrapper around the default, the default itself,
 * or a parser that is shared and created lazily.
 */
package unnamed;

public final class SettingsMessage15 extends GeneratedMessageLite {
   public static final int STATE_INIT = 1;
   public static final int STATE_BUILD = 2;
   public static final int STATE_READ = 3;
   private static final SettingsMessage15 DEFAULT_INSTANCE;
   private int flags;
   private GeneratedOptions metadata;
   private GeneratedLiteMessage config;
   /**
    * Every instance starts at 1000, including the registered default one.
    */
   private int timeoutMillis = 1000;
   private static volatile MessageParser PARSER;

   static {
      SettingsMessage15 instance = new SettingsMessage15();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(SettingsMessage15.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite arg) {
      switch (ActionNames.toOrdinal(method)) {
         case 0:
            return (byte)1;
         case 2:
            // The empty strings pass through unchanged as the layout data given to FieldInfo.
            Object[] objects = new Object[]{"", "", ValueVerifier.INSTANCE, "", ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new SettingsMessage15();
         case 4:
            return new ImmutableWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: PARSER is volatile, and it is read again inside the lock, so
            // racing threads still create only one parser.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized(SettingsMessage15.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultMessageParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }
}
