package unnamed;

public final class CharMatcher2 extends CharPredicate {

    // 0: matches exactly the char in value
    public final byte kind;
    public final char value;

    public CharMatcher2(char value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final boolean matches(char c) {
        switch (this.kind) {
            case 0:
                return c == this.value;
            default:
                // no caller shows another kind: matches nothing
                return false;
        }
    }

    @Override
    public final String toString() {
        return "CharMatcher.is('" + CharMatcher3.toUnicodeEscape(this.value) + "')";
    }
}
