/*
 * Renders a byte sequence as printable ASCII in C-style escaped form. Named escapes cover control
 * characters, quotes and backslash, and bytes 0x20 to 0x7e pass through literally. All other bytes
 * become a backslash plus three octal digits.
 */
package unnamed;

public abstract class TextEscaper {
    private static final char CARRIAGE_RETURN_CODE = 13;
    private static final char NEWLINE_CODE = 10;
    private static final char TAB_CODE = 9;
    private static final char COMMAND_LINE_ESCAPE_CODE = 92;

    public static String escapeBytes(ByteBuffer2 input) {
        // The size is only a starting capacity; each escape adds two or four characters.
        StringBuilder builder = new StringBuilder(input.size());
        for (int i = 0; i < input.size(); i++) {
            byte b = input.byteAt(i);
            switch (b) {
                // Java does not recognize \a or \v, apparently.
                case 0x07: builder.append("\\a"); break;
                case '\b': builder.append("\\b"); break;
                case '\f': builder.append("\\f"); break;
                case NEWLINE_CODE: builder.append("\\n"); break;
                case CARRIAGE_RETURN_CODE: builder.append("\\r"); break;
                case TAB_CODE: builder.append("\\t"); break;
                case 0x0b: builder.append("\\v"); break;
                case '\'': builder.append("\\'"); break;
                case '\"': builder.append("\\\""); break;
                case COMMAND_LINE_ESCAPE_CODE: builder.append("\\\\"); break;
                default:
                    // Bytes are signed, so values 0x80 and up are negative and always take the
                    // octal path.
                    if (b >= 0x20 && b <= 0x7e) {
                        builder.append((char) b);
                    } else {
                        // Three-digit octal escape
                        builder.append('\\');
                        // The shifts act on the sign-extended int, but the masks keep just the low
                        // eight bits. Example: 0xC8 (-56) gives 3, 1, 0, so "\310"; 0x01 gives
                        // "\001".
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + ((b >>> 0) & 7)));
                    }
            }
        }
        return builder.toString();
    }
}
