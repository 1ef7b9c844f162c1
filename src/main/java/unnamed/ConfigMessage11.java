/*
 * Message type with one shared default instance, registered with Delegate in a static block.
 * dynamicMethod answers requests chosen by StringUtils.methodIndex: it returns the byte 1, a field
 * description table, a new instance, a builder, the default instance or a lazily created parser.
 * Setters record which fields are set as bits in bitField0, and the getter falls back to a default
 * instance for an unset message field.
 */
package unnamed;

public final class ConfigMessage11 extends Delegate {
   private static final ConfigMessage11 DEFAULT_INSTANCE;
   private CdnConfig cdn;
   private int timeoutMs = 1000;
   private AudioConfig audio;
   private VideoConfig video;
   private int count;
   private AdsConfig ads;
   private ConfigMessage7 stats;
   private int bitField0;
   private ConfigMessage9 events;
   private SettingsConfig settings;
   private TailList cloudConfig = EmptyList2.EMPTY;
   /**
    * Starts out pointing at the same EmptyList2.EMPTY list as cloudConfig.
    */
   private TailList repeatedField17 = cloudConfig;
   private static volatile MessageParser2 PARSER;
   public static final int FIELD_7 = 7;
   public static final int FIELD_8 = 8;
   public static final int FIELD_9 = 9;
   public static final int FIELD_10 = 10;
   public static final int FIELD_11 = 11;
   public static final int FIELD_12 = 12;
   public static final int FIELD_13 = 13;
   public static final int FIELD_14 = 14;
   public static final int FIELD_15 = 15;
   public static final int FIELD_16 = 16;
   public static final int FIELD_17 = 17;


   static {
      DEFAULT_INSTANCE = new ConfigMessage11();
      Delegate.registerDefaultInstance(ConfigMessage11.class, DEFAULT_INSTANCE);
   }

   public static ConfigMessage11 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method, Delegate other) {
      switch (StringUtils.methodIndex(method)) {
         case 0:
            return (byte) 1;
         case 2:
            return new StringBuilderPrinter(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldInfoHelper.COUNT_VERIFIER, "", FieldInfoHelper.CLOUD_CONFIG_VERIFIER, "", "", "", ConfigEntry.class, "", "", "", "", "", "", ConfigItem.class});
         case 3:
            return new ConfigMessage11();
         case 4:
            return new ConfigMessage11Builder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked creation: the volatile PARSER is read once without the lock and again
            // inside it, so only one LazyMessageParser is stored even when threads race.
            MessageParser2 parser = PARSER;
            if (parser == null) {
               synchronized (ConfigMessage11.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new LazyMessageParser();
                     PARSER = parser;
                  }
               }
            }
            return parser;
         default:
            // Any other index ends in a NullPointerException, since throw null throws one.
            throw null;
      }
   }

   public final SettingsConfig getSettings() {
      SettingsConfig settings = this.settings;
      // An unset field reads as SettingsConfig's default instance.
      return settings == null ? SettingsConfig.getDefaultInstance() : settings;
   }

   public final void setCount(CountType countType) {
      // Stores the enum's number, not the enum itself; bit 1 marks the field as set.
      this.count = countType.number;
      this.bitField0 |= 1;
   }

   public final void setSettings(SettingsConfig settings) {
      this.settings = settings;
      // Bit 8 marks settings as present.
      this.bitField0 |= 8;
   }
}
