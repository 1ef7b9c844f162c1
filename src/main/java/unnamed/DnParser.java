package unnamed;

import javax.security.auth.x500.X500Principal;

/**
 * Walks the RFC 2253 form of an X.500 distinguished name. The caller reads values itself through
 * pos, beg and end over chars; this class finds attribute types and decodes escapes and hex bytes.
 */
public final class DnParser {

    public final String dn;
    public final int limit;
    public final byte kind;
    public int pos;
    public int beg;
    public int end;
    public int mark;
    public char[] chars;

    public DnParser(X500Principal principal, byte kind) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.limit = dn.length();
        this.kind = kind;
    }

    /** The next attribute type, or null at the end of the name; pos is left at the start of its value. */
    public String nextAttributeType() {
        while (pos < limit && chars[pos] == ' ') {
            pos++;
        }
        if (pos == limit) {
            return null;
        }
        beg = pos;
        pos++;
        while (pos < limit && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        if (pos >= limit) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        if (chars[pos] == ' ') {
            while (pos < limit && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (pos == limit || chars[pos] != '=') {
                throw new IllegalStateException("Unexpected end of DN: " + dn);
            }
        }
        pos++;
        while (pos < limit && chars[pos] == ' ') {
            pos++;
        }
        // An OID type is written with an "oid." prefix, which is not part of the type.
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /** The character escaped by the backslash at pos: a special character or a UTF-8 sequence in hex pairs. */
    public char getEscapedChar() {
        pos++;
        if (pos == limit) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        switch (chars[pos]) {
            case '"':
            case '\\':
            case ',':
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ' ':
            case '*':
            case '%':
            case '_':
                return chars[pos];
            default:
                return getUtf8();
        }
    }

    private char getUtf8() {
        int res = getByte(pos);
        pos++;
        if (res < 128) {
            return (char) res;
        }
        if (res < 192 || res > 247) {
            return 0x3F;
        }
        int count;
        if (res <= 223) {
            count = 1;
            res &= 0x1F;
        } else if (res <= 239) {
            count = 2;
            res &= 0x0F;
        } else {
            count = 3;
            res &= 0x07;
        }
        for (int i = 0; i < count; i++) {
            pos++;
            if (pos == limit || chars[pos] != '\\') {
                return 0x3F;
            }
            pos++;
            int b = getByte(pos);
            pos++;
            if ((b & 0xC0) != 0x80) {
                return 0x3F;
            }
            res = (res << 6) + (b & 0x3F);
        }
        return (char) res;
    }

    /** The byte written as two hex digits at position. */
    public int getByte(int position) {
        if (position + 1 >= limit) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (hexDigit(chars[position]) << 4) + hexDigit(chars[position + 1]);
    }

    private int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalStateException("Malformed DN: " + dn);
    }
}
