package unnamed;

/**
 * Base of the char matchers that answer from a single char test (two-char any-of, single char, none).
 */
public abstract class CharPredicate extends CharMatcher3 {
}
