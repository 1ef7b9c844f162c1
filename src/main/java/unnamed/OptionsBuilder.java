package unnamed;

/** Collects the values an {@link Options2} is built from. */
public final class OptionsBuilder {
    public Object primaryKey;
    public Object label;
    public Object description;
    public Object iconUrl;
    public Object kind;
    public Object tag;
    public Object enabled;
    public Object visible;
    public Object pinned;
    public Object priority;
    public Object limit;
}
