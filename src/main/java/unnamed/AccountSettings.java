/*
 * Holds an account's name, description and details as a generated message. A single default
 * instance is built when the class loads and is registered with GeneratedMessage. That instance
 * backs newBuilder(), the lazily created parser and the runtime's dynamicMethod dispatch. Each
 * setter stores its value and sets that field's bit in bitField0_.
 */
package unnamed;

public final class AccountSettings extends GeneratedMessage {
   private static final AccountSettings DEFAULT_INSTANCE;
   private static volatile MessageParser3 PARSER;
   private AccountDetails details_;
   private int bitField0_;
   private String name_ = "";
   private String description_ = "";

   static {
      AccountSettings defaultInstance = new AccountSettings();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage.registerDefaultInstance(AccountSettings.class, defaultInstance);
   }

   public static LiteWrapper newBuilder() {
      return (LiteWrapper)DEFAULT_INSTANCE.createBuilder();
   }

   // Message runtime dispatch: the operation code selects what is returned.
   @Override
   public final Object dynamicMethod(int op) {
      switch (op - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", "", ""};
            return new FieldInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new AccountSettings();
         case 4:
            return new LiteWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Operation 1 yields the byte 1, 3 the field info, 4 a new empty message, 5 a builder,
            // 6 the default instance and 7 the shared parser.
            MessageParser3 parser = PARSER;
            MessageParser3 temp;
            if (parser == null) {
               // PARSER is volatile and re-read under the class lock, so concurrent first callers
               // create at most one parser and all of them see it.
               synchronized (AccountSettings.class) {
                  temp = PARSER;
                  if (temp == null) {
                     temp = new DefaultMessageParser(DEFAULT_INSTANCE);
                     PARSER = temp;
                  }
               }

               return temp;
            }

            return parser;
         default:
            throw null;
      }
   }

   public final String getName() {
      return this.name_;
   }

   public final void setName(String val) {
      // getClass() throws NullPointerException on a null value, so a rejected call leaves both the
      // field and its presence bit unchanged.
      val.getClass();
      // Presence bits: 1 marks name, 2 details and 4 description.
      this.bitField0_ |= 1;
      this.name_ = val;
   }

   public final void setDetails(AccountDetails val) {
      this.details_ = val;
      this.bitField0_ |= 2;
   }

   public final void setDescription(String val) {
      val.getClass();
      this.bitField0_ |= 4;
      this.description_ = val;
   }
}
