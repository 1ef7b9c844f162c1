/*
 * Lite message holding a list of MessageObject items. A single default instance, built and
 * registered in the static block, supplies builders. dynamicMethod answers the base class's
 * requests by action code.
 */
package unnamed;

import org.telegram.messenger.MessageObject;

public final class MessageHolder extends GeneratedMessageLite {
   private static final MessageHolder DEFAULT_INSTANCE;
   private static volatile Marker2 PARSER;
   private int bitField;
   private ProtoMessage13 bitField2;
   private ModifiableList items;
   private ByteString3 emptyBytes;
   private ByteString3 defaultBytes;
   private byte memoizedIsInitialized;
   private int sizeCache;

   public static MessageBuilder3 newBuilder() {
      return (MessageBuilder3)DEFAULT_INSTANCE.createBuilder();
   }

   /**
    * The list is changed in place once it is modifiable. An unmodifiable list of 3 items is first
    * copied with capacity 6, but an empty one is copied with capacity 0.
    */
   public static void addItems(MessageHolder instance, MessageObject value) {
      ModifiableList items = instance.items;
      // copy into a list twice the size when the current one may not be changed
      if (!items.isModifiable()) {
         items = items.copyWithCapacity(items.size() << 1);
         instance.items = items;
      }
      items.add(value);
   }

   @Override
   public final Object dynamicMethod(int action, GeneratedMessageLite message) {
      // Maps the raw action code to a case: 0 and 1 read and set the initialised flag, 2 describes
      // the fields, 3 to 5 create or return instances, and 6 returns the parser.
      switch(ActionNames.getAction(action)) {
      case 0:
         return this.memoizedIsInitialized;
      case 1:
         // Stores 1 when a message is given and 0 for null, replacing the constructor's starting
         // 2.
         this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
         return null;
      case 2:
         Object[] objects = new Object[]{"", "", "", MessageObject.class, "", "", ""};
         return new FieldInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new MessageHolder();
      case 4:
         return new MessageBuilder3(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Marker2 parser = PARSER;
         // Double-checked lazy creation; PARSER is volatile, so a thread that sees it non-null
         // also sees the built parser.
         if (parser == null) {
            synchronized(MessageHolder.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new DefaultRegistrations();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         // throw null raises NullPointerException for any unknown action.
         throw null;
      }
   }

   static {
      // Runs before any newBuilder call, so DEFAULT_INSTANCE is set by the time it is used.
      DEFAULT_INSTANCE = new MessageHolder();
      GeneratedMessageLite.registerDefaultInstance(MessageHolder.class, DEFAULT_INSTANCE);
   }

   public MessageHolder() {
      this.memoizedIsInitialized = 2;
      this.items = GrowableList.EMPTY;
      this.emptyBytes = ByteString3.EMPTY;
      this.defaultBytes = this.emptyBytes;
   }
}
