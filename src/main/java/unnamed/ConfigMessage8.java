/*
 * Holds a generated protocol message with a config submessage, an extras submessage, an enabled
 * flag and a name, and records which fields are present in the bitField0 mask. dynamicMethod
 * answers the runtime's numbered requests with a new instance, the shared default instance, a
 * wrapper, field info or a lazily built parser. The static block registers the default instance
 * with GeneratedMessage when the class loads.
 */
package unnamed;

public final class ConfigMessage8 extends GeneratedMessage {
    /**
     * Shared empty instance. It is declared before the static block, so it already exists when
     * that block registers it.
     */
    private static final ConfigMessage8 defaultInstance = new ConfigMessage8();
    private int bitField0;
    private ConfigMessageType config;
    private ProtoSettings extras;
    private boolean enabled;
    private String name_ = "";
    private static volatile MessageParser3 PARSER;

    public static ConfigMessage8 getDefaultInstance() {
        return defaultInstance;
    }

    public final void setName(String name) {
        // Bit 8 is the presence bit that hasName reads. Bits 1, 2 and 4 back hasFlags, hasConfig
        // and hasExtras.
        this.bitField0 |= 8;
        this.name_ = name;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Request numbers are shifted down by one. 1 yields the byte 1, 3 yields field info, 4 a
        // fresh instance, 5 a wrapper, 6 the default instance and 7 the parser. Request 2 and
        // every other number fall to default, where throwing null raises a NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new FieldInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
            }
            case 3: {
                return new ConfigMessage8();
            }
            case 4: {
                return new LiteWrapper(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Double-checked locking: the volatile field lets callers skip the lock once the
                // parser is published. The second check inside the lock stops two threads from
                // each building a parser.
                if(PARSER == null) {
                    synchronized(ConfigMessage8.class) {
                        if(PARSER == null) {
                            PARSER = new DefaultMessageParser(defaultInstance);
                        }
                    }
                }

                return PARSER;
            }
            default: {
                throw null;
            }
        }
    }

    public final boolean hasFlags() {
        return (this.bitField0 & 1) != 0;
    }

    public final ConfigMessageType getConfig() {
        return this.config == null ? ConfigMessageType.getDefaultInstance() : this.config;
    }

    public final boolean hasConfig() {
        return (this.bitField0 & 2) != 0 ? true : false;
    }

    public final ProtoSettings getExtras() {
        return this.extras == null ? ProtoSettings.getDefaultInstance() : this.extras;
    }

    public final boolean hasExtras() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasName() {
        return (this.bitField0 & 8) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    static {
        GeneratedMessage.registerDefaultInstance(ConfigMessage8.class, ConfigMessage8.defaultInstance);
    }
}
