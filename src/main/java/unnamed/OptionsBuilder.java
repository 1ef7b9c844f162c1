package unnamed;

/**
 * The values an Options2 is made from, set one by one before Options2 copies them; a value left
 * unset stays null.
 */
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
