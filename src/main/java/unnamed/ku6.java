/*
 * A jn6 subtype reporting '$'; b() passes a(e)'s result through trimString(2, 2, ...) into a new
 * lu6's g, returning null when a(e) does.
 */
package unnamed;

import java.util.regex.Pattern;

public final class ku6 extends jn6 {
    public static final Pattern e = Pattern.compile("");

    @Override
    public final char c() {
        return '$';
    }

    @Override
    public final cm7 b() {
        String trimmed = a(e);
        if (trimmed == null) {
            return null;
        }
        lu6 row = new lu6();
        row.g = Interpolation2.trimString(2, 2, trimmed);
        return row;
    }
}
