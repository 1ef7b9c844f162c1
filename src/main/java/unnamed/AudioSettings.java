/*
 * Holds a protobuf-style message: a name string, enabled and verified flags and a count, on top of
 * GeneratedMessage. The bits of bitField record which optional fields are present, and the
 * has-methods test them. setName sets bit 1 together with the value. dynamicMethod is the one
 * entry point the base class uses to get the initialization flag, field metadata, a new instance,
 * a builder, the shared default instance or the parser, which is created lazily. The static block
 * creates and registers the default instance when the class loads, before dynamicMethod can hand
 * it out.
 */
package unnamed;

public final class AudioSettings extends GeneratedMessage {
    private static final AudioSettings DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private boolean enabled;
    private String name = "";
    private static volatile MessageParser3 PARSER;
    private boolean verified;

    @Override
    public final Object dynamicMethod(int method) {
        MessageParser3 parser;
        // The switch is on method - 1, so request code 1 lands in case 0 and returns the byte 1.
        // Code 2 matches no case and falls to default, and so does any code above 7.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new AudioSettings();
            case 4:
                return new PlayerNameProperty(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. PARSER is volatile, so the unlocked read sees only a
                // fully built parser. The second read inside the lock stops two racing threads
                // from each creating one.
                parser = PARSER;
                if (parser == null) {
                    synchronized (AudioSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Any code without a case ends here with a NullPointerException.
                throw null;
        }
    }

    static {
        AudioSettings defaultInstance = new AudioSettings();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AudioSettings.class, defaultInstance);
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasName() {
        // name uses bit 1, hasCount bit 4 and hasLimit bit 8. No has-method here reads bit 2.
        return (this.bitField & 1) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasCount() {
        return (this.bitField & 4) != 0;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final boolean hasLimit() {
        return (this.bitField & 8) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setName(String name) {
        // getClass() throws on a null name before anything changes, so a rejected call leaves
        // bitField and the old name untouched.
        name.getClass();
        this.bitField |= 1;
        this.name = name;
    }
}
