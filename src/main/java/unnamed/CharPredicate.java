package unnamed;

/** Decides whether a character matches. */
public abstract class CharPredicate {

    public abstract boolean matches(char c);
}
