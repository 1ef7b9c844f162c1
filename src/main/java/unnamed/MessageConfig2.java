/*
 * Protocol message with an optional nested settings message, a byte payload and an integer count.
 * One default instance is created and registered when the class loads. dynamicMethod is the single
 * dispatch point: it yields the lazily created parser, the default instance, field info, a builder
 * wrapper, a fresh message or a byte flag. The static setters change a given message in place.
 */
package unnamed;

import java.util.Objects;

public final class MessageConfig2 extends GeneratedMessageBase2 {
    private static final MessageConfig2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Presence bits. Bit 0 is set by setNestedMessage even when the value passed is null.
     */
    private int bitField0_;
    private SettingsMessage3 nestedMessage;
    /**
     * Starts as EMPTY rather than null, and setPayload refuses null.
     */
    private ByteString3 payload_ = ByteString3.EMPTY;
    private int count;

    static {
        // The default instance must exist before registration and before any dynamicMethod call,
        // because most branches return or wrap it.
        DEFAULT_INSTANCE = new MessageConfig2();
        GeneratedMessageBase2.registerDefaultInstance(MessageConfig2.class, DEFAULT_INSTANCE);
    }

    public static MessageParser getParser() {
        // Casts whatever dynamicMethod yields for request 7 to MessageParser.
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static MessageConfig2 parseFrom(ByteString3 data, ExtensionRegistry extensionRegistry) throws InvalidProtocolException {
        return (MessageConfig2) GeneratedMessageBase2.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // the requested method is translated through the switch map before dispatch
        switch (EntryChecksSwitchMap.ordinalMap[i - 1]) {
            case 5: {
                // Double-checked locking on the volatile PARSER. The read outside the lock skips
                // locking once the parser is set, and the second read inside the lock stops two
                // threads from each creating one.
                MessageParser result = PARSER;
                if (result == null) {
                    synchronized (MessageConfig2.class) {
                        result = PARSER;
                        if (result == null) {
                            PARSER = result = new DefaultMessageParser();
                        }
                    }
                }
                return result;
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "",
                        "",
                        "",
                        "",
                });
            }
            case 2: {
                // The builder wrapper starts from the shared default instance.
                return new DelegatingWrapper(DEFAULT_INSTANCE);
            }
            case 1: {
                return new MessageConfig2();
            }
            case 6: {
                return (byte) 1;
            }
            default: {
                throw null;
            }
        }
    }

    public static void clearCount(MessageConfig2 msg) {
        // Resets count only; bitField0_ is left as it is.
        msg.count = 0;
    }

    public static void setPayload(MessageConfig2 msg, ByteString3 value) {
        // A null value throws NullPointerException before anything is assigned, so the old payload
        // stays.
        Objects.requireNonNull(value);
        msg.payload_ = value;
    }

    public static void setNestedMessage(MessageConfig2 msg, SettingsMessage3 value) {
        msg.nestedMessage = value;
        msg.bitField0_ |= 1;
    }

    public final ByteString3 getPayload() {
        return this.payload_;
    }

    public final int getMetadata() {
        // Returns count, the field that clearCount resets.
        return this.count;
    }

    public final SettingsMessage3 getNestedMessage() {
        SettingsMessage3 result = this.nestedMessage;
        // Falls back to SettingsMessage3.getDefaultInstance() when the field is null, without
        // checking bitField0_.
        return result == null ? SettingsMessage3.getDefaultInstance() : result;
    }

    public static DelegatingWrapper newBuilder() {
        return (DelegatingWrapper) DEFAULT_INSTANCE.createBuilder();
    }

}
