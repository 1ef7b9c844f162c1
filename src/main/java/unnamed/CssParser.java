/*
 * Tokenizes CSS text held in a byte buffer. skipWhitespaceAndComments moves past blanks and block
 * comments, and readIdentifier then gathers a run of identifier characters into a reused
 * StringBuilder. readValue combines the two, and falls back to a single character when no
 * identifier starts at the cursor.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssParser {
    /**
     * Captures the quoted name inside a [voice="..."] selector, and the name may be empty.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Matches an unsigned size such as "12px", "1.5em" or "50%", with the number in group 1 and
     * the unit in group 2.
     */
    public static final Pattern SIZE_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public final ByteBuffer2 reader;
    public final StringBuilder buffer;

    public CssParser() {
        reader = new ByteBuffer2();
        buffer = new StringBuilder();
    }

    public static String readValue(ByteBuffer2 packet, StringBuilder builder) {
        skipWhitespaceAndComments(packet);
        // A null result means the input ran out after skipping.
        if (packet.bytesLeft() == 0) {
            return null;
        }
        String identifier = readIdentifier(packet, builder);
        // When the next character, such as "{", cannot start an identifier, that one byte is
        // consumed and returned as a string.
        if ("".equals(identifier)) {
            identifier = String.valueOf((char)packet.readUnsignedByte());
        }
        return identifier;
    }

    public static void skipWhitespaceAndComments(ByteBuffer2 data) {
        boolean endOfComment = true;
        while (data.bytesLeft() > 0 && endOfComment) {
            int position = data.position;
            byte[] bytes = data.data;
            char c = (char)bytes[position];
            if (c != '\t' && c != '\n' && c != '\f' && c != '\r' && c != ' ') {
                int i = data.limit, firstCommentChar = position + 1;
                // A comment start needs at least two bytes left, a '/' followed by a '*'.
                if (firstCommentChar + 1 <= i && c == '/' && bytes[firstCommentChar] == '*') {
                    position = firstCommentChar + 1;
                    do {
                        int i2 = position + 1;
                        // An unterminated comment leaves i at the limit, so the rest of the input
                        // is skipped.
                        if (i2 >= i) {
                            break;
                        }

                        if ((char)bytes[position] == '*' && (char)bytes[i2] == '/') {
                            i = i2 + 1;
                            break;
                        }
                        position = i2;
                    } while (true);
                    // skip to just past the closing "*/", or to the limit if the comment is unterminated
                    data.skipBytes(i - data.position);
                } else {
                    endOfComment = false;
                }
            } else {
                data.skipBytes(1);
            }
        }
    }

    public static String readIdentifier(ByteBuffer2 data, StringBuilder out) {
        // Clearing the builder stops text from earlier calls from building up in it.
        out.setLength(0);
        int position = data.position;
        int limit = data.limit;
        boolean end = false;
        while (position < limit && !end) {
            char c = (char)data.data[position];
            // Letters, digits, '#', '-', '.' and '_' are accepted. A byte above 127 becomes a char
            // outside these ranges and ends the identifier.
            if (!(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z') && !(c >= '0' && c <= '9') && c != '#' && c != '-' && c != '.' && c != '_') {
                end = true;
            } else {
                out.append(c);
                ++position;
            }
        }
        // The buffer advances only by the characters consumed, so the stopping character is still
        // there to be read.
        data.skipBytes(position - data.position);

        return out.toString();
    }
}
