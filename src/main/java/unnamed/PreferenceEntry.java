package unnamed;

/**
 * A built boolean setting of the remote config: its type tag, its key and its default.
 */
public final class PreferenceEntry {
    public final String type;
    public final String key;
    public final boolean defaultValue;

    public PreferenceEntry(String type, String key, boolean defaultValue) {
        this.type = type;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
