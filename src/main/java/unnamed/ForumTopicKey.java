/*
 * Key that pairs a BaseVariant kind with a forum topic. It equals another key of the same class
 * when the kinds match and, if both carry a topic, the topic ids match.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class ForumTopicKey extends BaseVariant {
    public final TLRPC.TL_forumTopic topic;

    public ForumTopicKey(int kind, TLRPC.TL_forumTopic topic) {
        super(kind, false);
        this.topic = topic;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            ForumTopicKey other = (ForumTopicKey) o;
            if (kind != other.kind) {
                return false;
            }
            // If either side has no topic, matching kinds alone make the keys equal.
            if (topic != null && other.topic != null) {
                return topic.id == other.topic.id;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
