/*
 * Reads counters for a post that is either a message or a story through one set of getters. Each
 * getter checks which of the two counter types is held and reads the matching field. Any other
 * type, or null counters, yields 0. None of these getters reads the message field.
 */
package unnamed;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_stats;

public final class PostInteractionStats {
    /**
     * Counters of any other type make every getter return 0.
     */
    public TL_stats.PostInteractionCounters counters;
    public MessageObject message;

    /**
     * For example, story counters with forwards 5 return 5. Null counters fall to 0 because
     * instanceof is false for null.
     */
    public final int getForwards() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            return ((TL_stats.TL_postInteractionCountersMessage)current).forwards;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            return ((TL_stats.TL_postInteractionCountersStory)current).forwards;
        } else {
            return 0;
        }
    }

    /**
     * Returns the message id for message counters and the story id for story counters. A fallback
     * 0 cannot be told apart from a real id of 0.
     */
    public final int getId() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            return ((TL_stats.TL_postInteractionCountersMessage)current).msg_id;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            return ((TL_stats.TL_postInteractionCountersStory)current).story_id;
        } else {
            return 0;
        }
    }

    public final int getReactions() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            return ((TL_stats.TL_postInteractionCountersMessage)current).reactions;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            return ((TL_stats.TL_postInteractionCountersStory)current).reactions;
        } else {
            return 0;
        }
    }

    public final int getViews() {
        TL_stats.PostInteractionCounters current = this.counters;
        if (current instanceof TL_stats.TL_postInteractionCountersMessage) {
            return ((TL_stats.TL_postInteractionCountersMessage)current).views;
        } else if (current instanceof TL_stats.TL_postInteractionCountersStory) {
            return ((TL_stats.TL_postInteractionCountersStory)current).views;
        } else {
            return 0;
        }
    }
}
