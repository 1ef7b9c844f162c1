/*
 * Immutable options record copied field by field from an OptionsBuilder. Each builder value is
 * cast to the type of its field, so a null stays null, while a value of the wrong type makes the
 * constructor fail with ClassCastException. Nothing is validated or given a default.
 */
package unnamed;

public final class Options2 {
    public final String primaryKey;
    public final String label;
    public final String description;
    public final String iconUrl;
    public final EmptyAwareList kind;
    public final String tag;
    public final Boolean enabled;
    public final Boolean visible;
    public final Boolean pinned;
    public final Integer priority;
    public final Integer limit;

    public Options2(OptionsBuilder builder) {
        this.primaryKey = (String) builder.primaryKey;
        this.label = (String) builder.label;
        this.description = (String) builder.description;
        this.iconUrl = (String) builder.iconUrl;
        this.kind = (EmptyAwareList) builder.kind;
        this.tag = (String) builder.tag;
        this.enabled = (Boolean) builder.enabled;
        this.visible = (Boolean) builder.visible;
        this.pinned = (Boolean) builder.pinned;
        this.priority = (Integer) builder.priority;
        this.limit = (Integer) builder.limit;
    }
}
