/*
 * Message class with four list fields and one flag, whose framework operations are served by
 * dynamicMethod. A single default instance is created and registered in the static initializer.
 * dynamicMethod returns that instance, a new message, a wrapper, field metadata or a lazily
 * created parser, depending on the operation number.
 */
package unnamed;

import java.util.List;

public final class SettingsMessage16 extends GeneratedMessage {
    private int bitField0;
    private ModifiableList primaryList;
    private boolean hasFlag;
    private ModifiableList secondaryList;
    private ModifiableList tertiaryList;
    private ModifiableList extraList;

    private static final SettingsMessage16 DEFAULT_INSTANCE;
    private static volatile MessageParser3 parser;

    static {
        SettingsMessage16 defaultInstance = new SettingsMessage16();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(SettingsMessage16.class, defaultInstance);
    }

    public static SettingsMessage16 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * All four lists start as the shared empty-list constant.
     */
    public SettingsMessage16() {
        primaryList = ObjectArrayList2.EMPTY_LIST;
        secondaryList = ObjectArrayList2.EMPTY_LIST;
        tertiaryList = ObjectArrayList2.EMPTY_LIST;
        extraList = ObjectArrayList2.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Operation numbers are shifted down by one: 1 returns a byte of 1, 3 builds field
        // metadata, 4 a new message, 5 a wrapper, 6 the default instance and 7 the parser.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Metadata handed to FieldInfo with the default instance. It refers to the item
                // message classes of the list fields.
                Object[] tokens = new Object[]{
                        "",
                        "",
                        PrimaryItemMessage.class,
                        "",
                        SecondaryItemMessage.class,
                        "",
                        TertiaryItemMessage.class,
                        "",
                        "",
                        PrimaryItemMessage.class
                };
                return new FieldInfo(DEFAULT_INSTANCE,
                        "", tokens);
            case 3:
                return new SettingsMessage16();
            case 4:
                return new LiteWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile field means only one parser is created,
                // even with concurrent callers.
                MessageParser3 parserRef = SettingsMessage16.parser;
                if (parserRef == null) {
                    synchronized (SettingsMessage16.class) {
                        parserRef = SettingsMessage16.parser;
                        if (parserRef == null) {
                            parserRef = new DefaultMessageParser(DEFAULT_INSTANCE);
                            SettingsMessage16.parser = parserRef;
                        }
                    }
                }
                return parserRef;
            }
            default:
                // Any other operation, including 2, ends in a NullPointerException, because
                // throwing null raises one.
                throw null;
        }
    }

    public List getPrimaryList() {
        return primaryList;
    }

    public List getSecondaryList() {
        return secondaryList;
    }

    public List getTertiaryList() {
        return tertiaryList;
    }

    public boolean hasBitField() {
        // Presence is recorded in bit 0 of bitField0.
        return (bitField0 & 1) != 0;
    }

    public boolean getFlag() {
        return hasFlag;
    }

    public ModifiableList getExtraList() {
        return extraList;
    }

}
