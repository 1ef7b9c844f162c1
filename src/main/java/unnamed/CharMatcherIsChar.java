package unnamed;

public final class CharMatcherIsChar {
    public final char value;

    public CharMatcherIsChar(char value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        char[] chars = new char[6];
        chars[0] = '\\';
        chars[1] = 'u';
        chars[2] = 0;
        chars[3] = 0;
        chars[4] = 0;
        chars[5] = 0;
        int remaining = this.value;
        for (int i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(remaining & 15);
            remaining >>= 4;
        }
        return TextConcat.concat("CharMatcher.is('", String.copyValueOf(chars), "')");
    }
}
