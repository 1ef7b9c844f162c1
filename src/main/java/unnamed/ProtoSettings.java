/*
 * Protobuf-lite style message holding a flag, a mode number and three strings, with field presence
 * tracked as bits in one int. A single default instance is built in the static block and
 * registered with GeneratedMessage. dynamicMethod answers numbered requests by returning that
 * instance, a fresh one, a wrapper, field metadata or a shared parser that is created on first
 * use.
 */
package unnamed;

public final class ProtoSettings extends GeneratedMessage {
    private int presenceBits;
    private boolean enabled;
    private int mode;
    private String name;
    private String label;
    private String description;
    private static final ProtoSettings defaultInstance;
    private static volatile MessageParser3 parser;

    public static ProtoSettings getDefaultInstance() {
        return defaultInstance;
    }

    public boolean hasFlagA() {
        return (presenceBits & 0x1) != 0;
    }

    public boolean hasFlagB() {
        return (presenceBits & 0x2) != 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasFlagC() {
        return (presenceBits & 0x4) != 0;
    }

    /**
     * The stored mode is shifted up by one, and 0 or any unknown value falls to 1; e.g. stored 2
     * returns 3, stored 9 returns 1.
     */
    public int getModeNumber() {
        switch (mode) {
            case 0:
            default:
                return 1;

            case 1:
                return 2;

            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
        }
    }

    public String getName() {
        return name;
    }

    public boolean hasFlagD() {
        return (presenceBits & 0x8) != 0;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasFlagE() {
        return (presenceBits & 0x10) != 0;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Constructor routine for the protobuf object, sets defaults values.
     */
    public ProtoSettings() {
        name = "";
        label = "";
        description = "";
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Cases are offset by one: method 1 returns the byte 1, 3 returns field info, 4 a new
        // message, 5 a wrapper, 6 the default instance and 7 the parser.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = {"", "", ValueVerifier.INSTANCE, "", "", "", ""};
                return new FieldInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new ProtoSettings();
            }
            case 4: {
                return new LiteWrapper(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // Double-checked locking: the volatile field is read outside the lock and again
                // inside it, so concurrent first calls create only one parser.
                MessageParser3 p = parser;
                if (p == null) {
                    synchronized (ProtoSettings.class) {
                        if ((p = parser) == null) {
                            p = new DefaultMessageParser(defaultInstance);
                            parser = p;
                        }
                    }
                }
                return p;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        // The instance is stored before registration, so getDefaultInstance does not return null
        // once the class is initialized.
        ProtoSettings instance = new ProtoSettings();
        defaultInstance = instance;
        GeneratedMessage.registerDefaultInstance(ProtoSettings.class, instance);
    }
}
