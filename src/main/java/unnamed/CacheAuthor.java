package unnamed;

/** The author of a cached media entry: id, kind and name (the name may be null). */
public final class CacheAuthor {

    public final Long id;
    public final int kind;
    public final String name;

    public CacheAuthor(Long id, int kind, String name) {
        this.id = id;
        this.kind = kind;
        this.name = name;
    }
}
