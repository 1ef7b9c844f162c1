/*
 * Character predicate that matches exactly two given characters; its toString shows both,
 * Unicode-escaped by CharMatcher3, inside a CharMatcher.anyOf call.
 */
package unnamed;

public final class AnyOfMatcher extends CharPredicate {
    public final char first;
    public final char second;

    public AnyOfMatcher(char f, char s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean matches(char c) {
        // When both characters are equal, this acts as a single-character match.
        return c == this.first || c == this.second;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CharMatcher.anyOf(\"");
        sb.append(CharMatcher3.toUnicodeEscape(this.first));
        sb.append(CharMatcher3.toUnicodeEscape(this.second));
        sb.append("\")");
        return sb.toString();
    }
}
