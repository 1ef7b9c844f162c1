/*
 * A protobuf-lite style message with a status int, an optional config submessage whose presence is
 * tracked by bit 0 of bitField0, and key and value byte strings that start as ByteString3.EMPTY.
 * Static mutators change a given instance in place. dynamicMethod is the single dispatch point
 * through which the base class obtains new instances, builders, field info, the default instance
 * and the shared parser. The default instance is registered when the class loads, so builders and
 * parsing can start from it.
 */
package unnamed;

import java.util.Objects;

public final class SettingsMessage3 extends GeneratedMessageBase2 {

    /**
     * Created lazily in dynamicMethod with double-checked locking; volatile makes the published
     * parser visible to every thread.
     */
    private static volatile MessageParser PARSER;
    private static final SettingsMessage3 DEFAULT_INSTANCE = new SettingsMessage3();
    private int bitField0;
    private int status;
    private DeviceSettingsMessage config;
    /**
     * Both byte strings are non-null from the start, and their setters reject null through
     * requireNonNull.
     */
    private ByteString3 keyBytes = ByteString3.EMPTY;
    private ByteString3 valueBytes = ByteString3.EMPTY;

    static {
        GeneratedMessageBase2.registerDefaultInstance(SettingsMessage3.class, DEFAULT_INSTANCE);
    }

    public static void setValueBytes(SettingsMessage3 settingsMessage3, ByteString3 byteString3) {
        Objects.requireNonNull(byteString3);
        settingsMessage3.valueBytes = byteString3;
    }

    public static MessageBuilder6 newBuilder() {
        return (MessageBuilder6) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser parser() {
        // Resolved through dynamicMethod, which maps the number through ordinalMap to one of its
        // cases.
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static SettingsMessage3 parseFrom(
            ByteString3 codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (SettingsMessage3) GeneratedMessageBase2.parseMessage(DEFAULT_INSTANCE, codedInputStream, extensionRegistry);
    }

    public static void clearStatus(SettingsMessage3 settingsMessage3) {
        // Resets status to 0, the field's initial value.
        settingsMessage3.status = 0;
    }

    public static void setKeyBytes(SettingsMessage3 settingsMessage3, ByteString3 byteString3) {
        Objects.requireNonNull(byteString3);
        settingsMessage3.keyBytes = byteString3;
    }

    /**
     * Sets bit 0 of bitField0 to mark config as present; unlike the byte string setters, it does
     * no null check.
     */
    public static void setConfig(SettingsMessage3 settingsMessage3, DeviceSettingsMessage deviceSettingsMessage) {
        settingsMessage3.config = deviceSettingsMessage;
        settingsMessage3.bitField0 |= 1;
    }

    public final ByteString3 getKey() {
        return this.keyBytes;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based: ordinalMap[method - 1] translates it into the case numbers below.
        switch (EntryChecksSwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new SettingsMessage3();
            case 2:
                return new MessageBuilder6(DEFAULT_INSTANCE);
            case 3:
                return new FieldInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                                "",
                                "",
                                "",
                                "",
                                "",
                        });
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Reads once without the lock, then checks again inside it, so only one parser is
                // created even when threads race.
                MessageParser currentPARSER = PARSER;
                if (currentPARSER == null) {
                    synchronized (SettingsMessage3.class) {
                        currentPARSER = PARSER;
                        if (currentPARSER == null) {
                            currentPARSER = new DefaultMessageParser();
                            PARSER = currentPARSER;
                        }
                    }
                }
                return currentPARSER;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final ByteString3 getValue() {
        return this.valueBytes;
    }

    public final int getStatus() {
        return this.status;
    }

    public final DeviceSettingsMessage getConfig() {
        DeviceSettingsMessage deviceSettingsMessage = this.config;
        // An unset config reads as the DeviceSettingsMessage default instance instead of null.
        if (deviceSettingsMessage == null) {
            deviceSettingsMessage = DeviceSettingsMessage.getDefaultInstance();
        }
        return deviceSettingsMessage;
    }
}
