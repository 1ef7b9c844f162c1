/*
 * Lookup tables for escaping characters in JSON strings, indexed by character code up to the
 * backslash at 92. escapeStrings holds the escape text, and escapeFlags is non-zero exactly where
 * an escape is needed.
 */
package unnamed;

public abstract class JsonEscaper
{
    public static final String[] escapeStrings;
    public static final byte[] escapeFlags;

    public static final char hexDigit(int value)
    {
        // Only the low four bits are used, so higher bits in value are ignored. Values 0-9 map to
        // '0'-'9' and 10-15 map to 'a'-'f'; for example, 11 + 87 gives 'b'.
        int digit = value & 15;

        if (digit < 10)
        {
            digit += 48;
        }
        else
        {
            digit += 87;
        }

        return (char)digit;
    }

    static
    {
        String[] strings = new String[93];

        for (int i = 0; i < 32; ++i)
        {
            StringBuilder builder = new StringBuilder("\\u");
            builder.append(hexDigit(i >> 12));
            builder.append(hexDigit(i >> 8));
            builder.append(hexDigit(i >> 4));
            builder.append(hexDigit(i));
            strings[i] = builder.toString();
        }

        strings[34] = "\\\"";
        strings[92] = "\\\\";
        strings[9] = "\\t";
        strings[8] = "\\b";
        strings[10] = "\\n";
        strings[13] = "\\r";
        strings[12] = "\\f";
        escapeStrings = strings;
        byte[] flags = new byte[93];

        for (int i = 0; i < 32; ++i)
        {
            // Control characters keep flag 1. The seven entries set below get their own non-zero
            // codes, and all other entries stay 0.
            flags[i] = 1;
        }

        flags[34] = 34;
        flags[92] = 92;
        flags[9] = 116;
        flags[8] = 98;
        flags[10] = 110;
        flags[13] = 114;
        flags[12] = 102;
        escapeFlags = flags;
    }
}
