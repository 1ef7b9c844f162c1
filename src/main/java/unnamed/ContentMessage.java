/*
 * Message holding a title, a credits block and a page count, with presence bits in bitField0: bit
 * 1 for title and bit 2 for credits. Parsing, builders and the parser all go through
 * dynamicMethod, which dispatches on OrdinalMapHolder.ordinalMap and returns to the single
 * DEFAULT_INSTANCE registered in the static block. The getters never return null: an unset title
 * or credits yields that type's default instance.
 */
package unnamed;

public final class ContentMessage extends GeneratedMessageBase2 {
   private int bitField0;
   private SettingsMessage12 title;
   private CreditsMessage credits;
   private int pageCount;
   private static final ContentMessage DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;

   static {
      ContentMessage instance = new ContentMessage();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase2.registerDefault(ContentMessage.class, instance);

   }

   public static MessageParser getParser() {
      return (MessageParser)DEFAULT_INSTANCE.dynamicMethod(7);
   }

   public static ContentMessage parseFrom(ByteString3 data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
      return (ContentMessage)GeneratedMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   /**
    * Passing null still sets the presence bit, and getTitle then returns the default instance.
    */
   public static void setTitle(ContentMessage message, SettingsMessage12 title) {
      message.title = title;
      message.bitField0 |= 1;
   }

   public static void setCredits(ContentMessage message, CreditsMessage credits) {
      message.credits = credits;
      message.bitField0 |= 2;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int methodType) {
      // methodType is 1-based: ordinalMap[methodType - 1] picks the case, so the 7 from getParser
      // reaches whichever case the map assigns to it.
      switch(OrdinalMapHolder.ordinalMap[methodType - 1]){
         case 1:
            return new ContentMessage();
         case 2:
            return new Builder(DEFAULT_INSTANCE);
         case 3:
            Object[] fieldInfo = new Object[4];
            fieldInfo[0] = "";
            fieldInfo[1] = "";
            fieldInfo[2] = "";
            fieldInfo[3] = "";
            return new FieldInfo(DEFAULT_INSTANCE, "", fieldInfo);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            // Double-checked locking: the volatile PARSER lets threads see a finished parser
            // without locking, and the recheck inside the lock stops two threads from each
            // creating one.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized(ContentMessage.class){
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultMessageParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case 6:
            return (byte)1;
         default:
            throw null;
      }
   }

   public final int getPageCount() {
      return this.pageCount;
   }

   public final SettingsMessage12 getTitle() {
      SettingsMessage12 value = this.title;
      if (value == null) {
         value = SettingsMessage12.getDefaultInstance();
      }

      return value;
   }

   public final CreditsMessage getCredits() {
      CreditsMessage value = this.credits;
      if (value == null) {
         value = CreditsMessage.getDefaultInstance();
      }

      return value;
   }
}
