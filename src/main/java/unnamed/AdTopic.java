package unnamed;

/**
 * One ad-services topic as TopicsResponseConverter copies it from the platform Topic: its id and
 * the taxonomy and model versions it was computed with.
 */
public final class AdTopic {
    public final long taxonomyVersion;
    public final int topicId;
    public final long modelVersion;

    public AdTopic(long taxonomyVersion, int topicId, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.topicId = topicId;
        this.modelVersion = modelVersion;
    }
}
