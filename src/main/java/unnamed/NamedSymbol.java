package unnamed;

/**
 * A named marker object (kind 4: the NULL sentinel that Preconditions5 holds): callers compare it
 * by identity, so no other value is ever equal to it.
 */
public final class NamedSymbol {
    public final String name;
    public final byte kind;

    public NamedSymbol(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }
}
