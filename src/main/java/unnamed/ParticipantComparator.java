/*
 * Orders group call participants for a list: those with video first, then by recent activity, then
 * the own peer, then optionally by raised hands, and finally by join date in the direction the
 * call sets. Each step decides only when both participants tie on the earlier ones.
 */
package unnamed;

import java.util.Comparator;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;

public final class ParticipantComparator implements Comparator {
    public final long selfPeerId;
    public final boolean sortByRaiseHand;
    public final GroupCall call;

    public ParticipantComparator(GroupCall call, long selfPeerId, boolean sortByRaiseHand) {
        this.call = call;
        this.selfPeerId = selfPeerId;
        this.sortByRaiseHand = sortByRaiseHand;
    }

    @Override
    public final int compare(Object a, Object b) {
        TLRPC.GroupCallParticipant object1 = (TLRPC.GroupCallParticipant)a;
        TLRPC.GroupCallParticipant object2 = (TLRPC.GroupCallParticipant)b;
        int hasVideo1 = object1.videoIndex > 0 ? 1 : 0;
        int hasVideo2 = object2.videoIndex > 0 ? 1 : 0;
        if (hasVideo1 == hasVideo2) {
            if (hasVideo1 != 0) {
                // Among video participants the higher videoIndex comes first; for example, 3
                // against 1 gives 1 - 3 = -2, which places the first participant ahead.
                return object2.videoIndex - object1.videoIndex;
            }
            // Anyone with a non-zero active_date precedes those without, with the more recent
            // first.
            if (object1.active_date != 0 && object2.active_date != 0) {
                return Integer.compare(object2.active_date, object1.active_date);
            }
            if (object1.active_date != 0) {
                return -1;
            }
            if (object2.active_date != 0) {
                return 1;
            }
            if (MessageObject.getPeerId(object1.peer) == selfPeerId) {
                return -1;
            }
            if (MessageObject.getPeerId(object2.peer) == selfPeerId) {
                return 1;
            }
            // When enabled, a higher raise_hand_rating comes first, and any raised hand precedes
            // none.
            if (sortByRaiseHand) {
                if (object1.raise_hand_rating != 0) {
                    if (object2.raise_hand_rating != 0) {
                        return Long.compare(object2.raise_hand_rating, object1.raise_hand_rating);
                    }
                    return -1;
                }
                if (object2.raise_hand_rating != 0) {
                    return 1;
                }
            }
            // join_date_asc lists earlier joiners first; otherwise the newest joiner leads.
            if (call.call.join_date_asc) {
                return Integer.compare(object1.date, object2.date);
            }
            return Integer.compare(object2.date, object1.date);
        }
        if (hasVideo1 != 0) {
            return -1;
        }
        return 1;
    }
}
