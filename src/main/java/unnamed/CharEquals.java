package unnamed;

public final class CharEquals implements ObjectMatcher {
    
    public final char target;
    
    public CharEquals(final char target) {
        this.target = target;
    }
    
    public final boolean matches(final char c) {
        return c == this.target;
    }
    
    @Override
    public final boolean matches(final Object o) {
        // A null argument or a non-Character argument throws on the cast.
        return this.matches((char)o);
    }
    
    @Override
    public final String toString() {
        final char[] value = { '\\', 'u', '\0', '\0', '\0', '\0' };
        int target = this.target;
        for (int i = 0; i < 4; ++i) {
            value[5 - i] = "0123456789ABCDEF".charAt(target & 0xF);
            target >>= 4;
        }
        return MathUtils.join("CharMatcher.is('", String.copyValueOf(value), "')");
    }
}
