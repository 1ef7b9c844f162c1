package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_stats;

public final class PostInteractionStats {
    public TL_stats.PostInteractionCounters counters;
    public MessageObject message;

    public final int getForwards() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            int forwards = ((TL_stats.TL_postInteractionCountersMessage)current).forwards;
            return forwards;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            int forwards = ((TL_stats.TL_postInteractionCountersStory)current).forwards;
            return forwards;
        } else {
            return 0;
        }
    }

    public final int getId() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            int id = ((TL_stats.TL_postInteractionCountersMessage)current).msg_id;
            return id;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            int id = ((TL_stats.TL_postInteractionCountersStory)current).story_id;
            return id;
        } else {
            return 0;
        }
    }

    public final int getReactions() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            int reactions = ((TL_stats.TL_postInteractionCountersMessage)current).reactions;
            return reactions;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            int reactions = ((TL_stats.TL_postInteractionCountersStory)current).reactions;
            return reactions;
        } else {
            return 0;
        }
    }

    public final int getViews() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            int views = ((TL_stats.TL_postInteractionCountersMessage)current).views;
            return views;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            int views = ((TL_stats.TL_postInteractionCountersStory)current).views;
            return views;
        } else {
            return 0;
        }
    }
}
