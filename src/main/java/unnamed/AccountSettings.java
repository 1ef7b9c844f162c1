package unnamed;

public final class AccountSettings extends GeneratedMessage {
   private static final AccountSettings DEFAULT_INSTANCE;
   private static volatile zmf PARSER;
   private AccountDetails details_;
   private int bitField0_;
   private String name_ = "";
   private String description_ = "";

   static {
      AccountSettings defaultInstance = new AccountSettings();
      DEFAULT_INSTANCE = defaultInstance;
      m(AccountSettings.class, defaultInstance);
   }

   public static ContextHolder newBuilder() {
      return (ContextHolder)DEFAULT_INSTANCE.h();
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
            return new ContextHolder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            zmf parser = PARSER;
            zmf temp;
            if (parser == null) {
               synchronized (AccountSettings.class) {
                  temp = PARSER;
                  if (temp == null) {
                     temp = new ujf(DEFAULT_INSTANCE);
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
      val.getClass();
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
