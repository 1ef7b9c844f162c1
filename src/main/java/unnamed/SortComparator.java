/*
 * Provides one Comparator whose ordering is chosen by the byte mode given at construction.
 * compare() switches on the mode and casts both arguments to the type that mode expects, so a
 * mismatched pair throws ClassCastException. Many modes read obj2's key first and so sort in
 * descending order. Mode 17 delegates to CameraController and mode 26 to ChatInfoFragment; any
 * mode outside 0–27 orders TL_contact objects by user id.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.Comparator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.camera.CameraController;
import org.telegram.messenger.camera.Size;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_update;

public final class SortComparator implements Comparator {
    // Selects which ordering compare() applies.
    public final byte mode;

    public SortComparator(byte b) {
        this.mode = b;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The byte widens to int, so negative bytes and values above 27 reach the default branch.
        int i = this.mode;
        int thenComparing = 0;
        long j;
        CacheTimestampKey cacheTimestampKey;
        long j2;
        long j3;
        switch (i) {
            case 0:
                // Descending by ratio: for ratios 5 (obj) and 8 (obj2) it returns 8 - 5 = 3, so
                // the 8 sorts first. Mode 1 applies the same ordering.
                j = ((CacheTimestampKey) obj2).ratio;
                cacheTimestampKey = (CacheTimestampKey) obj;
                j2 = cacheTimestampKey.ratio;
                j3 = j - j2;
                return (int) j3;
            case 1:
                j = ((CacheTimestampKey) obj2).ratio;
                cacheTimestampKey = (CacheTimestampKey) obj;
                j2 = cacheTimestampKey.ratio;
                j3 = j - j2;
                return (int) j3;
            case 2:
                // Ascending by first, then descending by second: (1,5) against (1,9) returns 1, so
                // (1,9) comes before (1,5); (0,x) against (1,y) returns -1 whatever the seconds
                // are.
                IntPair intPair = (IntPair) obj;
                IntPair intPair2 = (IntPair) obj2;
                i = intPair.first;
                int i2 = intPair2.first;
                if (i < i2) {
                    return -1;
                }
                if (i <= i2) {
                    i = intPair.second;
                    i2 = intPair2.second;
                    if (i < i2) {
                        return 1;
                    }
                    i = i <= i2 ? 0 : -1;
                    return i;
                }
                thenComparing = 1;
                return thenComparing;
            case 3:
                // More set bits sorts first: 7 against 8 gives bitCount(8) - bitCount(7) = 1 - 3 =
                // -2, so 7 precedes 8.
                return Integer.bitCount(((Integer) obj2).intValue()) - Integer.bitCount(((Integer) obj).intValue());
            case 4:
                // Returns -1 when obj2 was used later, which puts the least recently used file
                // first.
                long j4 = ((CachedFile) obj2).lastUsedTime;
                long j5 = ((CachedFile) obj).lastUsedTime;
                if (j4 > j5) {
                    thenComparing = -1;
                } else if (j4 < j5) {
                    thenComparing = 1;
                }
                return thenComparing;
            case 5:
                // Descending by index; mode 6 is identical.
                i = ((IndexedEntry) obj2).index;
                i2 = ((IndexedEntry) obj).index;
                i = i - i2;
                return i;
            case 6:
                i = ((IndexedEntry) obj2).index;
                i2 = ((IndexedEntry) obj).index;
                i = i - i2;
                return i;
            case 7:
                // Descending by flags, using Integer.compare rather than subtraction.
                i = ((Flags2) obj2).flags;
                i2 = ((Flags2) obj).flags;
                thenComparing = Integer.compare(i, i2);
                return thenComparing;
            case 8:
                NamedRank namedRank = (NamedRank) obj;
                NamedRank namedRank2 = (NamedRank) obj2;
                // Ascending by rank, with equal ranks ordered by the natural order of name.
                thenComparing = Integer.compare(namedRank.rank, namedRank2.rank);
                if (thenComparing == 0) {
                    thenComparing = namedRank.name.compareTo(namedRank2.name);
                }
                return thenComparing;
            case 9:
                i = ((String) obj).compareTo((String) obj2);
                return i;
            case 10:
                // Descending by position, because obj2 is passed as the first argument.
                return Integer.compare(((VideoTrack2) obj2).position, ((VideoTrack2) obj).position);
            case 11:
                TimestampedItem2 timestampedItem2 = (TimestampedItem2) obj;
                TimestampedItem2 timestampedItem22 = (TimestampedItem2) obj2;
                long j6 = timestampedItem2.timestamp;
                long j7 = timestampedItem22.timestamp;
                // Ascending by timestamp.
                thenComparing = Long.compare(j6, j7);
                return thenComparing;
            case 12:
                // A larger totalWeight in obj2 returns 1, so heavier trackers sort first. Mode 14
                // applies the same pattern to endTime.
                long j8 = ((WeightTracker) obj2).totalWeight;
                long j9 = ((WeightTracker) obj).totalWeight;
                if (j8 > j9) {
                    thenComparing = 1;
                } else if (j8 < j9) {
                    thenComparing = -1;
                }
                return thenComparing;
            case 13:
                // Newest timestamp first.
                return Long.compare(((TypedToken) obj2).timestamp, ((TypedToken) obj).timestamp);
            case 14:
                long j11 = ((FileEntry) obj2).endTime;
                long j12 = ((FileEntry) obj).endTime;
                if (j11 > j12) {
                    thenComparing = 1;
                } else if (j11 < j12) {
                    thenComparing = -1;
                }
                return thenComparing;
            case 15:
                // Mode 15 sorts descending by value, while mode 16 sorts ascending by index.
                return Integer.compare(((IntRanked) obj2).value, ((IntRanked) obj).value);
            case 16:
                return Integer.compare(((IntRanked) obj).index, ((IntRanked) obj2).index);
            case 17:
                return CameraController.compareSizes((Size) obj, (Size) obj2);
            case 18:
                // Modes 18 and 19 are both descending: by key, then by the Integer value itself.
                return Integer.compare(((IntKeyedItem) obj2).key, ((IntKeyedItem) obj).key);
            case 19:
                return ((Integer) obj2).compareTo((Integer) obj);
            case 20:
                // Mode 20 sorts ascending by sort index; modes 21 and 22 reverse it.
                return ((MessageObject) obj).getSortIndex() - ((MessageObject) obj2).getSortIndex();
            case 21:
                return ((MessageObject) obj2).getSortIndex() - ((MessageObject) obj).getSortIndex();
            case 22:
                return ((MessageObject) obj2).getSortIndex() - ((MessageObject) obj).getSortIndex();
            case 23:
                // Views lower on screen, those with a larger top, come first.
                return ((ViewHolder) obj2).itemView.getTop() - ((ViewHolder) obj).itemView.getTop();
            case 24:
                PollButton pollButton = (PollButton) obj;
                PollButton pollButton2 = (PollButton) obj2;
                float f = pollButton.fraction;
                float f2 = pollButton2.fraction;
                // A higher fraction sorts first, and equal fractions fall back to the lower index:
                // fractions 0.6 and 0.4 return -1, and a tie at 0.5 with indexes 2 and 3 also
                // returns -1.
                if (f > f2) {
                    thenComparing = -1;
                } else if (f < f2) {
                    thenComparing = 1;
                } else {
                    int index = pollButton.index;
                    int index2 = pollButton2.index;
                    if (index < index2) {
                        thenComparing = -1;
                    } else if (index > index2) {
                        thenComparing = 1;
                    }
                }
                return thenComparing;
            case 25:
                // Orders the updates by their version through AndroidUtilities.compareInts.
                return AndroidUtilities.compareInts(((TL_update.TL_updateGroupCallParticipants) obj).version, ((TL_update.TL_updateGroupCallParticipants) obj2).version);
            case 26:
                TLObject tLObject = (TLObject) obj;
                TLObject tLObject2 = (TLObject) obj2;
                int rank = ChatInfoFragment.getTypeRank(tLObject);
                int rank2 = ChatInfoFragment.getTypeRank(tLObject2);
                // Ascending by type rank. A tie is broken by peer id only when both objects are
                // ChannelParticipant; any other tie stays 0.
                if (rank > rank2) {
                    thenComparing = 1;
                } else if (rank < rank2) {
                    thenComparing = -1;
                } else if (tLObject instanceof TLRPC.ChannelParticipant && tLObject2 instanceof TLRPC.ChannelParticipant) {
                    thenComparing = Long.compare(MessageObject.peerIdOf(((TLRPC.ChannelParticipant) tLObject).peer),
                            MessageObject.peerIdOf(((TLRPC.ChannelParticipant) tLObject2).peer));
                }
                return thenComparing;
            case 27:
                TLObject tLObject3 = (TLObject) obj;
                TLObject tLObject4 = (TLObject) obj2;
                int typeRank = ChatInfoFragment.getTypeRank(tLObject3);
                int typeRank2 = ChatInfoFragment.getTypeRank(tLObject4);
                // Same rank ordering as mode 26, but without a tie-breaker.
                if (typeRank > typeRank2) {
                    thenComparing = 1;
                } else if (typeRank < typeRank2) {
                    thenComparing = -1;
                }
                return thenComparing;
            default:
                // Ascending by user_id.
                long j13 = ((TLRPC.TL_contact) obj).user_id;
                long j14 = ((TLRPC.TL_contact) obj2).user_id;
                if (j13 > j14) {
                    thenComparing = 1;
                } else if (j13 < j14) {
                    thenComparing = -1;
                }
                return thenComparing;
        }
    }
}
