/*
 * A lite protobuf message holding a key template, key size, output prefix type and key format,
 * with one shared default instance registered at class load. Fields are set through static setters
 * on a given instance. The getters substitute defaults for values that are unset or unknown.
 * dynamicMethod answers a method index with a builder, a new instance, field info, the default
 * instance or a lazily created parser.
 */
package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;

public final class KeyFormatProto extends GeneratedMessageLite {
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private static volatile Marker2 PARSER;
    /**
     * Bit 1 records that keyTemplate was set; the scalar fields have no presence bit.
     */
    private int bitField0;
    private int keyFormat;
    /**
     * Stays null until set, and the getter then returns the KeyData default instance.
     */
    private KeyData keyTemplate;
    private int keySize;
    /**
     * Stored as the enum's wire number, so unknown numbers are kept.
     */
    private int outputPrefixType;

    static {
        KeyFormatProto instance = new KeyFormatProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(KeyFormatProto.class, instance);
    }

    /**
     * Sets the size without touching bitField0, so a size of zero reads back the same as an unset
     * one.
     */
    public static void setKeySize(KeyFormatProto keyFormat, int value) {
        keyFormat.keySize = value;
    }

    public static void setOutputPrefixType(KeyFormatProto keyFormat, OutputPrefixType value) {
        keyFormat.outputPrefixType = value.getNumber();
    }

    public static void setDefaultKeyFormat(KeyFormatProto keyFormat) {
        // Stores raw format 1, which getKeyFormatNumber reports as 3.
        keyFormat.keyFormat = 1;
    }

    public static WrappedBuilder newBuilder() {
        return (WrappedBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKeyTemplate(KeyFormatProto keyFormat, KeyData value) {
        keyFormat.keyTemplate = value;
        // Marks presence, so hasKeyTemplate reports true even when the value equals the default.
        keyFormat.bitField0 |= 1;
    }

    public final int getKeySize() {
        return keySize;
    }

    public final KeyData getKeyTemplate() {
        KeyData template = keyTemplate;
        KeyData result = template;
        if (template == null) {
            result = KeyData.getDefaultInstance();
        }

        return result;
    }

    public final OutputPrefixType getOutputPrefixType() {
        // forNumber returns null for numbers it does not know, and those read as UNRECOGNIZED.
        OutputPrefixType type = OutputPrefixType.forNumber(outputPrefixType);
        OutputPrefixType result = type;
        if (type == null) {
            result = OutputPrefixType.UNRECOGNIZED;
        }

        return result;
    }

    public final boolean hasKeyTemplate() {
        boolean result;
        if ((bitField0 & 1) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Shifts the stored format up by two: 0 gives 2, 1 gives 3, 2 gives 4 and 3 gives 5. Any other
     * stored value first maps to 0 and is then raised to 1, so the result always lies between 1
     * and 5.
     */
    public final int getKeyFormatNumber() {
        int format = keyFormat;
        int result = 2;
        if (format != 0) {
            if (format != 1) {
                if (format != 2) {
                    if (format != 3) {
                        result = 0;
                    } else {
                        result = 5;
                    }
                } else {
                    result = 4;
                }
            } else {
                result = 3;
            }
        }

        if (result == 0) {
            result = 1;
        }

        return result;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // Index 0 returns the byte 1, index 2 field info, 3 a fresh message, 4 a builder over the
        // default, 5 the default itself and 6 the parser. Index 1 and every other index throw a
        // NullPointerException.
        int index = ActionNames.methodIndex(method);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            } else {
                                Marker2 parser = PARSER;
                                Marker2 result = parser;
                                // Double-checked locking: the volatile PARSER is read again under
                                // the class lock, so only one DefaultRegistrations instance is
                                // published.
                                if (parser == null) {
                                    synchronized(KeyFormatProto.class) {
                                        parser = PARSER;
                                        result = parser;
                                        if (parser == null) {
                                            result = new DefaultRegistrations();
                                            PARSER = result;
                                        }
                                    }
                                }

                                return result;
                            }
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new WrappedBuilder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new KeyFormatProto();
                }
            } else {
                return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
        } else {
            return (byte)1;
        }
    }
}
