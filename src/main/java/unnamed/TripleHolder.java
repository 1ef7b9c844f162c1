/*
 * Carries a ConfigHolder, AdConfig and PlaybackSnapshot together in final fields, each set once by
 * the constructor.
 */
package unnamed;

public final class TripleHolder {
    public final ConfigHolder primary;
    public final AdConfig secondary;
    public final PlaybackSnapshot tertiary;

    public TripleHolder(ConfigHolder primary, AdConfig secondary, PlaybackSnapshot tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
