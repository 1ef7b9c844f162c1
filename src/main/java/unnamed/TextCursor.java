/*
 * Wraps a string with a position and a kind byte, and plays several roles through its
 * constructors: a reader that walks code points and variable-length numbers forward through text,
 * a formatted message, a parsed space-separated line, and a cache key from keyOf whose pos holds a
 * screen size. Reads advance pos, the peek methods only look at it, and toString's output depends
 * on kind.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import org.telegram.messenger.AndroidUtilities;

public final class TextCursor {
    public String text;
    public int pos;
    public final byte kind;

    /**
     * The arguments are formatted at once, so text holds the finished message and kind 2 makes
     * toString prefix it with pos.
     */
    public TextCursor(int pos, String text, Object[] args) {
        kind = 2;
        this.text = String.format(text, args);
        this.pos = pos;
    }

    public TextCursor(int pos, String text) {
        kind = 0;
        this.pos = pos;
        this.text = text;
    }

    public TextCursor() {
        kind = 2;
    }

    public TextCursor(String str, byte kind) {
        this.kind = kind;
        text = str;
        pos = 0;
    }

    public TextCursor(byte kind, int pos, String text) {
        this.kind = kind;
        this.text = text;
        this.pos = pos;
    }

    /**
     * Splits on runs of spaces into at most three parts; the second must parse as an int and
     * becomes pos, fewer than two parts fail, and text keeps the whole line, e.g. "A 12 rest here"
     * gives pos 12.
     */
    public TextCursor(String s) {
        kind = 4;
        String[] ss = s.split(" +", 3);
        if (ss.length < 2) {
            Checks.fail();
            throw null;
        }
        String type = ss[0];
        pos = Integer.parseInt(ss[1]);
        if (ss.length == 3) {
            String txn = ss[2];
        }
        text = s;
    }

    public static TextCursor keyOf(String id) {
        ConcurrentHashMap cache = GlobalCache.entries;
        // pos of the key is the shorter display side capped at 1440, e.g. 1080x2340 gives 1080.
        final int minScreenSize = Math.min(1440, Math.min(AndroidUtilities.displaySize.x, AndroidUtilities.displaySize.y));
        // One particular id maps to a fixed name instead of a sanitized one.
        if ("fqv01SQemVIBAAAApND8LDRUhRU".equals(id)) {
            return new TextCursor((byte) 5, minScreenSize, "r-default_pattern");
        }
        StringBuilder safeId = new StringBuilder(id.length());
        for (int i = 0, n = id.length(); i < n; i++) {
            char c = id.charAt(i);
            // Characters other than ASCII letters, digits, '-' and '_' become '.', so "a/b c"
            // yields "s-a.b.c".
            if (
                    !((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                            || (c >= '0' && c <= '9'))
                            && c != '-'
                            && c != '_'
            )
                c = '.';
            safeId.append(c);
        }
        return new TextCursor((byte) 5, minScreenSize, String.format("s-%s", safeId.toString()));
    }

    public final boolean hasRemaining() {
        return pos < text.length();
    }

    public final int peekCodePoint() {
        return text.codePointAt(pos);
    }

    public final int nextCodePoint() {
        int c = text.codePointAt(pos);
        pos += Character.charCount(c);
        return c;
    }

    public final int readVarInt() {
        String s = text;
        int packed = s.charAt(pos++);
        if (packed < 0xD800) return packed;
        // chars from 0xD800 on carry 13 bits each and are followed by more chars
        int v = packed & 0x1FFF, shift = 13;
        while (true) {
            packed = s.charAt(pos++);
            // The terminating char adds all its bits at the current shift, e.g. 0xE005 then 0x0003
            // decode to 5 | 3<<13 = 24581 and advance pos by two.
            if (packed < 0xD800) return v | packed << shift;
            v |= (packed & 0x1FFF) << shift;
            shift += 13;
        }
    }

    public final boolean matchesAt(char c) {
        return text.charAt(pos) == c;
    }

    /**
     * Packs a code point at an index below pos as codePoint<<3 | its char count, e.g. 'A' gives
     * 65<<3|1 = 521; indices at or past pos give -8.
     */
    public final int encodedCodePointAt(int at) {
        return at < pos ? (text.codePointAt(at) << 3) | Character.charCount(text.codePointAt(at)) : -8;
    }

    public final int surroundingCodePoints(int pos) {
        String text = this.text;
        // A neighbor outside the text is -1, so index 0 has no code point before it and the end
        // has none after it.
        int before = pos > 0 && pos <= text.length() ? Character.codePointBefore(text, pos) : -1, after = pos < text.length() ? Character.codePointAt(text, pos) : -1;
        return StringHelper.diffFlags(before, after);
    }

    public final void skip(int num) {
        this.pos += num;
    }

    public final String cacheFileName() {
        StringBuilder sb = new StringBuilder(text);
        sb.append("_w");
        // Appends "_w" to text, then hands pos and the "_v1.pgm.gz" suffix to StringFormat to
        // finish the name.
        return StringFormat.appendAndFinish(pos, "_v1.pgm.gz", sb);
    }

    public final String remainder() {
        return this.text.substring(this.pos);
    }

    /**
     * Returns what was consumed between a saved index and the current pos.
     */
    public final String sliceFrom(int pos) {
        return this.text.substring(pos, this.pos);
    }

    public final boolean startsWith2(String prefix) {
        return remainder().startsWith(prefix);
    }

    @Override
    public final String toString() {
        // Kind 2 prints pos and text, 3 the unread rest, 4 the raw line; other kinds, including
        // the 0 and 5 built by constructors and keyOf, fall back to Object's default.
        switch (kind) {
            case 2:
                return pos + ": " + text;
            case 3:
                return remainder();
            case 4:
                return text;
            default:
                return super.toString();
        }
    }
}
