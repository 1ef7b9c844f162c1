/*
 * Works out the id of the currently selected topic from the fields that callers set.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class TopicIdResolver {
    public TLRPC.TL_forumTopic topic;
    public RankedItem2 resolved;
    public final UsernameEditor owner;

    public TopicIdResolver(UsernameEditor owner) {
        this.owner = owner;
    }

    /**
     * A resolved item's id takes priority, and with no topic the result is 0. For a forum owner,
     * the topic's from_id peer is converted to a dialog id; otherwise the topic's own id is
     * returned.
     */
    public final long getTopicId() {
        if (this.resolved != null) {
            return this.resolved.id;
        } else if (this.topic == null) {
            return 0;
        } else {
            int i = UsernameEditor.ZERO;
            if (this.owner.isForum) {
                return DialogObject.getPeerDialogId(this.topic.from_id);
            }
            return this.topic.id;
        }
    }
}
