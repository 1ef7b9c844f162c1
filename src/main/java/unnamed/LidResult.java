package unnamed;

/**
 * The most likely language of a speech segment, its probability, and whether that is sure enough
 * to act on.
 */
public final class LidResult {
    public final String language;
    public final float confidence;
    public final boolean reliable;

    public LidResult(String language, float confidence, boolean reliable) {
        this.language = language;
        this.confidence = confidence;
        this.reliable = reliable;
    }

    @Override
    public String toString() {
        return language + " " + confidence + (reliable ? "" : " (unsure)");
    }
}
