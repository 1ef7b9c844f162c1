/*
 * Protobuf-style message carrying a config, a version and a byte payload, with a shared default
 * instance registered with the base class when the class loads. Static setters change fields
 * directly; only config has a presence bit. dynamicMethod is the single entry point the base class
 * uses to get a new instance, a builder, field info, the default instance or the parser, chosen
 * through EntryChecksSwitchMap.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage12 extends GeneratedMessageBase2 {
    private static final SettingsMessage12 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Bit value 1 marks that setConfig has been called.
     */
    private int bitField0_;
    private SettingsConfig config_;
    private int version_;
    private ByteString3 payload_;

    static {
        SettingsMessage12 settingsMessage12 = new SettingsMessage12();
        DEFAULT_INSTANCE = settingsMessage12;
        GeneratedMessageBase2.registerDefaultInstance(SettingsMessage12.class, settingsMessage12);
    }

    /**
     * Rejects null with NullPointerException; no presence bit is set because the payload always
     * has a value, starting as ByteString3.EMPTY.
     */
    public static void setPayload(SettingsMessage12 message, ByteString3 value) {
        Objects.requireNonNull(value);
        message.payload_ = value;
    }

    /**
     * Accepts null and still sets the presence bit; getConfig then falls back to the default
     * config.
     */
    public static void setConfig(SettingsMessage12 message, SettingsConfig value) {
        message.config_ = value;
        message.bitField0_ |= 1;
    }

    public SettingsMessage12() {
        this.payload_ = ByteString3.EMPTY;
    }

    public static DelegatingWrapper6 newBuilder() {
        return (DelegatingWrapper6)DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage12 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is 1-based and mapped through ordinalMap at index i - 1; a value outside
        // the map's range throws ArrayIndexOutOfBoundsException.
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 1:
                return new SettingsMessage12();
            case 2:
                return new DelegatingWrapper6(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: the volatile PARSER read outside the lock avoids
                // locking after the first call, and the second read under the class lock ensures
                // only one parser is ever created and stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    MessageParser newParser;
                    synchronized (SettingsMessage12.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new DefaultMessageParser();
                            PARSER = newParser;
                        }
                    }
                    return newParser;
                }
                return parser;
            case 6:
                return (byte)1;
            default:
                // Unmapped selectors throw a NullPointerException.
                throw null;
        }
    }

    public final int getVersion() {
        return this.version_;
    }

    /**
     * Never returns null: an unset config reads as the default instance.
     */
    public final SettingsConfig getConfig() {
        SettingsConfig w = this.config_;
        if (w == null) {
            w = SettingsConfig.getDefaultInstance();
        }
        return w;
    }

    public final ByteString3 getPayload() {
        return this.payload_;
    }
}
