package unnamed;

import java.util.List;

/**
 * What TopicsResponseConverter makes of a platform GetTopicsResponse: the plain topics (AdTopic)
 * and the encrypted ones (EncryptedTopicData, empty when they were not read).
 */
public final class TopicsResult {
    public final List topics;
    public final List encryptedTopics;

    public TopicsResult(List topics, List encryptedTopics) {
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }
}
