package unnamed;

/**
 * The char matcher that matches no char (what an empty any-of set stands for).
 */
public final class WordFilter extends CharPredicate {

    public static final WordFilter INSTANCE = new WordFilter();

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
