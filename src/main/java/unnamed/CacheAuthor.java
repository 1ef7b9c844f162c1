package unnamed;

/** The author of a cached media entry: id, number and name, any of which may be missing. */
public final class CacheAuthor {
    public final Long id;
    public final int kind;
    public final String name;

    public CacheAuthor(Long id, int kind, String name) {
        this.id = id;
        this.kind = kind;
        this.name = name;
    }

    /** "name#kind id", with "-" for a missing name or id; CacheEntry2 writes "-#0 -" for no author. */
    @Override
    public String toString() {
        return (name != null ? name : "-") + "#" + kind + " " + (id != null ? id : "-");
    }
}
