package unnamed;

/**
 * Lists files sorted by name or by date.
 */
public abstract class FileBrowser {
    public boolean sortByName;
}
