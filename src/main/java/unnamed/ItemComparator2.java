/*
 * One Comparator whose mode byte selects an ordering for one particular element type: weights,
 * counts, dates, offsets, ratings, ids, update sequence numbers and more. compare casts both
 * arguments to the type its mode expects, so pairing a mode with the wrong elements throws
 * ClassCastException. Modes without a case fall to default, which orders TLRPC.Updates by pts
 * exactly like mode 20.
 */
package unnamed;

import android.util.Pair;

import java.util.Comparator;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_update;

public final class ItemComparator2 implements Comparator {
    public final byte mode;

    public ItemComparator2(byte mode) {
        this.mode = mode;
    }

    public ItemComparator2(final NotificationCenter.NotificationCenterDelegate observer, byte mode) {
        this(mode);
    }

    @Override
    public final int compare(final Object other1, final Object other2) {
        switch (mode) {
            case 0:
                // Mode 0 puts the heaviest first; equal weights return 0, so a stable sort keeps
                // their input order.
                int weight1 = ((SortableItem3) other1).weight;
                int weight2 = ((SortableItem3) other2).weight;
                if (weight1 > weight2) {
                    return -1;
                }
                if (weight1 < weight2) {
                    return 1;
                }
                return 0;
            case 1:
            case 3:
                // Modes 1 and 3 put the larger count first, by subtracting in reversed argument
                // order.
                return ((DialogItem) other2).count - ((DialogItem) other1).count;
            case 2:
                // Mode 2 puts the most stars first; the long difference is cast to int.
                return (int) (((TL_phone.groupCallDonor) other2).stars - ((TL_phone.groupCallDonor) other1).stars);
            case 4:
                // Mode 4 ascends by the Integer in each Pair's first slot.
                return ((Integer) ((Pair) other1).first).intValue() - ((Integer) ((Pair) other2).first).intValue();
            case 5:
                // Mode 5 puts the largest Long first.
                return ((Long) other2).compareTo((Long) other1);
            case 6:
                // Ascending by the timestamp of each account index's UserConfig.
                long long1 = UserConfig.getInstance((Integer) other1).timestamp;
                long long2 = UserConfig.getInstance((Integer) other2).timestamp;
                if (long1 > long2) {
                    return 1;
                }
                if (long1 < long2) {
                    return -1;
                }
                return 0;
            case 7:
                // Mode 7 ascends by category, then puts the higher priority first within one
                // category.
                TagItem tag1 = (TagEntry) other1;
                TagItem tag2 = (TagEntry) other2;
                int compare = Integer.compare(tag1.category, tag2.category);
                if (compare == 0) {
                    return Integer.compare(tag2.priority, tag1.priority);
                }
                return compare;
            case 8:
                String[] values = MediaController.projectionColumns;
                MessageObject messageObject = (MessageObject) other1;
                MessageObject messageObject2 = (MessageObject) other2;
                int e1 = messageObject.getId();
                int e2 = messageObject2.getId();
                long grouped_id = messageObject.messageOwner.grouped_id;
                long grouped_id2 = messageObject2.messageOwner.grouped_id;
                // Mode 8: unless both share the same nonzero grouped_id, the larger grouped_id
                // comes first, and two ungrouped messages compare equal. Inside one group, if
                // either id is non-negative ids ascend, so 3 precedes 5; if both are negative they
                // descend, so -3 precedes -5.
                if (e1 >= 0 || e2 >= 0) {
                    if (grouped_id == 0 || grouped_id != grouped_id2) {
                        return Long.compare(grouped_id2, grouped_id);
                    }
                    return -Integer.compare(e2, e1);
                }
                if (grouped_id == 0 || grouped_id != grouped_id2) {
                    return Long.compare(grouped_id2, grouped_id);
                }
                return -Integer.compare(e1, e2);
            case 9:
                String[] values2 = MediaController.projectionColumns;
                // Mode 9 puts the newest date first.
                long d = ((MediaController.PhotoEntry) other1).date;
                long d2 = ((MediaController.PhotoEntry) other2).date;
                if (d < d2) {
                    return 1;
                }
                if (d > d2) {
                    return -1;
                }
                return 0;
            case 10:
                // Modes 10, 14, 15 and 17 all order entities by ascending offset.
                int offset = ((TLRPC.MessageEntity) other1).offset;
                int offset2 = ((TLRPC.MessageEntity) other2).offset;
                if (offset > offset2) {
                    return 1;
                }
                if (offset < offset2) {
                    return -1;
                }
                return 0;
            case 11:
                // Modes 11, 12, 13 and 16 all put the higher rating first.
                double rating = ((TLRPC.TL_topPeer) other1).rating;
                double rating2 = ((TLRPC.TL_topPeer) other2).rating;
                if (rating > rating2) {
                    return -1;
                }
                if (rating < rating2) {
                    return 1;
                }
                return 0;
            case 12:
                double rating3 = ((TLRPC.TL_topPeer) other1).rating;
                double rating4 = ((TLRPC.TL_topPeer) other2).rating;
                if (rating3 > rating4) {
                    return -1;
                }
                if (rating3 < rating4) {
                    return 1;
                }
                return 0;
            case 13:
                double rating5 = ((TLRPC.TL_topPeer) other1).rating;
                double rating6 = ((TLRPC.TL_topPeer) other2).rating;
                if (rating5 > rating6) {
                    return -1;
                }
                if (rating5 < rating6) {
                    return 1;
                }
                return 0;
            case 14:
                int offset5 = ((TLRPC.MessageEntity) other1).offset;
                int offset6 = ((TLRPC.MessageEntity) other2).offset;
                if (offset5 > offset6) {
                    return 1;
                }
                if (offset5 < offset6) {
                    return -1;
                }
                return 0;
            case 15:
                return Integer.compare(((TLRPC.MessageEntity) other1).offset, ((TLRPC.MessageEntity) other2).offset);
            case 16:
                return Double.compare(((TLRPC.TL_topPeer) other2).rating, ((TLRPC.TL_topPeer) other1).rating);
            case 17:
                int offset3 = ((TLRPC.MessageEntity) other1).offset;
                int offset4 = ((TLRPC.MessageEntity) other2).offset;
                if (offset3 > offset4) {
                    return 1;
                }
                if (offset3 < offset4) {
                    return -1;
                }
                return 0;
            case 18:
                // Mode 18 puts the longest string first.
                return ((String) other2).length() - ((String) other1).length();
            case 19:
                // Mode 19 ascends by index.
                return ((ItemState) other1).index - ((ItemState) other2).index;
            case 20:
                // Mode 20 and the default order by pts through AppUtils.compare.
                return AppUtils.compare(((TLRPC.Updates) other1).pts, ((TLRPC.Updates) other2).pts);
            case 21:
                // Modes 21 and 23 put the higher id first.
                return ((MessageObject) other2).getId() - ((MessageObject) other1).getId();
            case 22:
                MessageObject messageObject3 = (MessageObject) other2;
                MessageObject messageObject4 = (MessageObject) other1;
                // Mode 22 puts the newest date first; on equal dates with both ids non-negative
                // the higher id wins, so ids 7 and 9 at one date give 9 first. A negative id on
                // either side leaves equal dates at 0.
                if (messageObject4.messageOwner.date == messageObject3.messageOwner.date && messageObject4.getId() >= 0 && messageObject3.getId() >= 0) {
                    return messageObject3.getId() - messageObject4.getId();
                }
                return messageObject3.messageOwner.date - messageObject4.messageOwner.date;
            case 23:
                return ((MessageObject) other2).getId() - ((MessageObject) other1).getId();
            case 24:
                TLRPC.Update update1 = (TLRPC.Update) other1;
                TLRPC.Update update2 = (TLRPC.Update) other2;
                int updateType1 = MessagesController.getUpdateType(update1);
                int updateType2 = MessagesController.getUpdateType(update2);
                // Mode 24 first separates updates by the type from getUpdateType, compared through
                // AppUtils.compare, before any finer key.
                if (updateType1 != updateType2) {
                    return AppUtils.compare(updateType1, updateType2);
                }
                if (updateType1 == 0) {
                    return AppUtils.compare(MessagesController.getUpdateOrder(update1), MessagesController.getUpdateOrder(update2));
                }
                if (updateType1 == 1) {
                    // Type 1 uses qts, which only TL_updateNewEncryptedMessage carries; any other
                    // update counts as 0.
                    int qts1 = update1 instanceof TL_update.TL_updateNewEncryptedMessage
                            ? ((TL_update.TL_updateNewEncryptedMessage) update1).qts : 0;
                    int qts2 = update2 instanceof TL_update.TL_updateNewEncryptedMessage
                            ? ((TL_update.TL_updateNewEncryptedMessage) update2).qts : 0;
                    return AppUtils.compare(qts1, qts2);
                }
                if (updateType1 == 2) {
                    long groupId1 = MessagesController.getUpdateGroupId(update1);
                    long groupId2 = MessagesController.getUpdateGroupId(update2);
                    // Type 2 ascends by group id, then uses getUpdateOrder inside one group; any
                    // other type leaves the pair equal.
                    if (groupId1 == groupId2) {
                        return AppUtils.compare(MessagesController.getUpdateOrder(update1), MessagesController.getUpdateOrder(update2));
                    }
                    boolean debugEnabled = AppUtils.debugEnabled;
                    if (groupId1 > groupId2) {
                        return 1;
                    }
                    return -1;
                }
                return 0;
            case 25:
                int i = ((TLRPC.TL_savedReactionTag) other2).count;
                int i2 = ((TLRPC.TL_savedReactionTag) other1).count;
                // Modes 25 and 26 both put the larger count first; equal counts fall back to
                // reaction id, larger first, compared as unsigned because XOR with Long.MIN_VALUE
                // flips the sign bit. An id of -1 becomes Long.MAX_VALUE and so sorts ahead of
                // every other id.
                return i2 == i ? Long.compare(MessagesController.getReactionId(((TLRPC.TL_savedReactionTag) other2).reaction) ^ Long.MIN_VALUE, MessagesController.getReactionId(((TLRPC.TL_savedReactionTag) other1).reaction) ^ Long.MIN_VALUE) : i - i2;
            case 26:
                int i3 = ((TLRPC.TL_savedReactionTag) other2).count;
                int i4 = ((TLRPC.TL_savedReactionTag) other1).count;
                return i4 == i3 ? Long.compare(MessagesController.getReactionId(((TLRPC.TL_savedReactionTag) other2).reaction) ^ Long.MIN_VALUE, MessagesController.getReactionId(((TLRPC.TL_savedReactionTag) other1).reaction) ^ Long.MIN_VALUE) : i3 - i4;
            case 27:
                int i5 = ((DialogState) other1).order;
                int i6 = ((DialogState) other2).order;
                // Mode 27 ascends by the order field.
                if (i5 > i6) {
                    return 1;
                }
                if (i5 < i6) {
                    return -1;
                }
                return 0;
            case 28:
                TLRPC.Updates updates = (TLRPC.Updates) other1;
                TLRPC.Updates updates2 = (TLRPC.Updates) other2;
                // Mode 28 compares combined updates by seq_start and all others by seq, through
                // AppUtils.compare.
                return AppUtils.compare(updates instanceof TLRPC.TL_updatesCombined ? updates.seq_start : updates.seq,
                        updates2 instanceof TLRPC.TL_updatesCombined ? updates2.seq_start : updates2.seq);
            default:
                return AppUtils.compare(((TLRPC.Updates) other1).pts, ((TLRPC.Updates) other2).pts);
        }
    }
}
