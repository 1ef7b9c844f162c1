/*
 * Protocol buffer lite message with an int value and a nested ValueMessage3 info field. One
 * default instance is registered at class load and serves as the prototype for builders, parsing
 * and field metadata. dynamicMethod answers the runtime's requests for these, and the static
 * setters change an instance directly.
 */
package unnamed;

public final class ValueMessage2 extends GeneratedMessageLite {
   private static final ValueMessage2 DEFAULT_INSTANCE;
   private ValueMessage3 info;
   private int value;
   private static volatile Marker2 PARSER;
   private int bitField0;

   static {
      ValueMessage2 instance = new ValueMessage2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(ValueMessage2.class, instance);
   }

   /**
    * Bit 1 of bitField0 marks info as set; setValue touches no bit.
    */
   public static void setInfo(ValueMessage2 message, ValueMessage3 info) {
      message.info = info;
      message.bitField0 |= 1;
   }

   public static MessageBuilder3 newBuilder() {
      return (MessageBuilder3)DEFAULT_INSTANCE.createBuilder();
   }

   public static ValueMessage2 parseFromStream(ByteString3 input, ExtensionRegistry extensions) throws InvalidProtocolException {
      return (ValueMessage2)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensions);
   }

   public static void setValue(ValueMessage2 message, int value) {
      message.value = value;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite other) {
      // each index selects one of the generated message operations
      switch(ActionNames.indexOf(method)) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"", "", ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ValueMessage2();
         case 4:
            return new MessageBuilder3(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // PARSER is volatile and checked again under the class lock, so concurrent first calls
            // create only one parser.
            Marker2 parser = PARSER;
            if(parser == null) {
               synchronized(ValueMessage2.class) {
                  parser = PARSER;
                  if(parser == null) {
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
      return this.value;
   }

   public final ValueMessage3 getInfo() {
      ValueMessage3 info = this.info;
      // When info is null, the ValueMessage3 default instance is returned in its place.
      return info == null?ValueMessage3.getDefaultInstance():info;
   }
}
