/*
 * Packs many unrelated orderings into one Comparator, and the byte kind fixed at construction
 * picks which branch compare runs. Each branch casts both arguments to the type it expects, so an
 * instance must only be given objects that match its kind. Most branches compare one numeric
 * field, ascending or descending. A few build composite keys: proxy state plus weight, preferred
 * and marked topics, theme entries with or without data, and hidden or pinned forum topics.
 */
package unnamed;

import android.util.Pair;

import java.util.Comparator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.Theme;

public final class OrderComparator2 implements Comparator {
    /**
     * Set once in the constructor and never changed; values 0 to 28 have their own case, and any
     * other value uses the SortableLong ordering.
     */
    public final byte kind;

    public OrderComparator2(byte t) {
        kind = t;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Every branch casts both arguments to its own type, so objects of another type throw
        // ClassCastException; a positive result places lhs after rhs.
        switch (kind) {
            case 0: {
                RankedItem2 left = (RankedItem2) lhs;
                // Subtracting lhs from rhs gives descending rank: ranks 3 and 7 give 7 - 3 = 4, so
                // the rank-3 item goes after the rank-7 one.
                return ((RankedItem2) rhs).getRank() - left.getRank();
            }
            case 1: {
                // Higher priority comes first: lhs priority 2 against rhs priority 5 returns 1,
                // which moves lhs behind.
                PriorityEntry na = (PriorityEntry) lhs;
                PriorityEntry nb = (PriorityEntry) rhs;
                int ia = na.priority;
                int ib = nb.priority;
                if (ia < ib) {
                    return 1;
                }
                if (ia > ib) {
                    return -1;
                }
                return 0;
            }
            case 2: {
                TLRPC.Message o1 = (TLRPC.Message) lhs;
                TLRPC.Message o2 = (TLRPC.Message) rhs;
                // Ascending by seq_out, with the result of AndroidUtilities.compare returned as
                // given.
                return AndroidUtilities.compare(o1.seq_out, o2.seq_out);
            }
            case 3: {
                EncryptedMessageLayer objects1 = (EncryptedMessageLayer) lhs;
                EncryptedMessageLayer objects2 = (EncryptedMessageLayer) rhs;
                // Reads out_seq_no through each entry's layer, so layer must be set on both; lower
                // numbers sort first.
                int out_seq_no1 = objects1.layer.out_seq_no;
                int out_seq_no2 = objects2.layer.out_seq_no;
                if (out_seq_no1 > out_seq_no2) {
                    return 1;
                }
                if (out_seq_no1 < out_seq_no2) {
                    return -1;
                }
                return 0;
            }
            case 4: {
                // Ascending by the Float in first; a NaN makes both tests false, so it compares
                // equal to anything; cases 5 and 26 apply the same rule.
                Pair<Float, ?> o1 = (Pair<Float, ?>) lhs;
                Pair<Float, ?> o2 = (Pair<Float, ?>) rhs;
                if (o1.first > o2.first) {
                    return 1;
                } else if (o2.first > o1.first) {
                    return -1;
                } else {
                    return 0;
                }
            }
            case 5: {
                Pair<Float, ?> o1 = (Pair<Float, ?>) lhs;
                Pair<Float, ?> o2 = (Pair<Float, ?>) rhs;
                if (o1.first > o2.first) {
                    return 1;
                } else if (o2.first > o1.first) {
                    return -1;
                } else {
                    return 0;
                }
            }
            case 6: {
                DataHolder2 left = (DataHolder2) lhs;
                DataHolder2 right = (DataHolder2) rhs;
                // Both arguments are read as KeyValuePair2 and ordered by the natural order of
                // key.
                return ((KeyValuePair2) left).key.compareTo(((KeyValuePair2) right).key);
            }
            case 7: {
                Integer o1 = (Integer) lhs;
                Integer o2 = (Integer) rhs;
                // Each Integer is looked up with UserConfig.getRecord, and the oldest time sorts
                // first.
                long time1 = UserConfig.getRecord(o1).time;
                long time2 = UserConfig.getRecord(o2).time;
                if (time1 > time2) {
                    return 1;
                } else if (time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
            case 8: {
                SortableItem ta = (SortableItem) lhs;
                SortableItem tb = (SortableItem) rhs;
                // Descending by order.
                int i1 = ta.order;
                int i2 = tb.order;
                if (i1 < i2) {
                    return 1;
                }
                if (i1 > i2) {
                    return -1;
                }
                return 0;
            }
            case 9: {
                // the current entry sorts first, unavailable entries after available ones
                ProxySettingsHolder fa = (ProxySettingsHolder) lhs;
                ProxySettingsHolder fb = (ProxySettingsHolder) rhs;
                long la = 0;
                long lb = 0;
                // Example: the current proxy, unavailable, with weight 5 scores -200000 + 100000 +
                // 5 = -99995, while an available proxy with weight 40 scores 40, so the current
                // one still comes first; the bands stay apart only while weights differ by less
                // than 100000.
                if (SharedConfig.currentProxy == fa) {
                    la -= 200000;
                }
                if (!fa.available) {
                    la += 100000;
                }
                if (SharedConfig.currentProxy == fb) {
                    lb -= 200000;
                }
                if (!fb.available) {
                    lb += 100000;
                }
                return Long.compare(la + fa.weight, lb + fb.weight);
            }
            case 10: {
                // Descending by index.
                return ((IndexedItem) rhs).index - ((IndexedItem) lhs).index;
            }
            case 11: {
                ScoredItem ca = (ScoredItem) lhs;
                ScoredItem cb = (ScoredItem) rhs;
                // Ascending by position.
                return ca.position - cb.position;
            }
            case 12: {
                ScoredItem d1 = (ScoredItem) lhs;
                ScoredItem d2 = (ScoredItem) rhs;
                // Float.compare puts NaN after every other score and -0.0 before 0.0.
                return Float.compare(d1.score, d2.score);
            }
            case 13: {
                // Newest date first; case 14 is identical.
                return ((TL_stars.SavedStarGift) rhs).date - ((TL_stars.SavedStarGift) lhs).date;
            }
            case 14: {
                return ((TL_stars.SavedStarGift) rhs).date - ((TL_stars.SavedStarGift) lhs).date;
            }
            case 15: {
                // Newest timestamp first; the long difference is cast to int before it is
                // returned.
                return (int) (((TimestampedItem) rhs).timestamp - ((TimestampedItem) lhs).timestamp);
            }
            case 16: {
                Long lhs1 = (Long) lhs;
                // The arguments are swapped, so larger values come first.
                return Long.compare(((Long) rhs).longValue(), lhs1);
            }
            case 17: {
                RankedTopic o1 = (RankedTopic) lhs;
                RankedTopic o2 = (RankedTopic) rhs;
                // An item for which Theme.isPreferred is true sorts first, and lhs is tested
                // before rhs.
                if (Theme.isPreferred(o1)) {
                    return -1;
                }
                if (Theme.isPreferred(o2)) {
                    return 1;
                }
                // Marked items go before unmarked ones; among marked items the lower rank comes
                // first, and among unmarked items the higher rank comes first, so unmarked ranks 2
                // and 9 put 9 first.
                int flags1 = o1.marked ? 1 : 0;
                int flags2 = o2.marked ? 1 : 0;
                if (flags1 == flags2) {
                    int date1 = o1.rank;
                    int date2 = o2.rank;
                    if (flags1 != 0) {
                        if (date1 > date2) {
                            return 1;
                        } else if (date1 < date2) {
                            return -1;
                        } else {
                            return 0;
                        }

                    } else {
                        if (date1 > date2) {
                            return -1;
                        } else if (date1 < date2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } else if (flags1 > flags2) {
                    return -1;
                } else {
                    return 1;
                }

            }
            case 18: {
                ThemeDescriptor step = (ThemeDescriptor) lhs;
                ThemeDescriptor p = (ThemeDescriptor) rhs;
                // Entries with neither data nor extra come before entries that have either one;
                // two entries that both have one are ordered by name, and two that have neither
                // compare equal.
                if (step.data != null || step.extra != null) {
                    if (p.data == null && p.extra == null) {
                        return 1;
                    }
                    return step.name.compareTo(p.name);
                }
                return (p.data == null && p.extra == null) ? 0 : -1;
            }
            case 19: {
                ThemeDescriptor i1 = (ThemeDescriptor) lhs;
                ThemeDescriptor i2 = (ThemeDescriptor) rhs;
                // Ascending by sortIndex.
                return Integer.compare(i1.sortIndex, i2.sortIndex);
            }
            case 20: {
                Integer a = (Integer) lhs;
                Integer b = (Integer) rhs;
                // Orders the ints alphabetically by the text StringUtils3.getLabel gives for each.
                return String.valueOf(StringUtils3.getLabel(a.intValue()))
                        .compareTo(String.valueOf(StringUtils3.getLabel(b.intValue())));
            }
            case 21: {
                SizedItem oa = (SizedItem) lhs;
                SizedItem ob = (SizedItem) rhs;
                // Largest size first.
                return Long.compare(ob.size, oa.size);
            }
            case 22: {
                // unsigned order of the shuffle hashes
                TLRPC.PollAnswer l = (TLRPC.PollAnswer) lhs;
                TLRPC.PollAnswer r = (TLRPC.PollAnswer) rhs;
                // XOR with Long.MIN_VALUE flips the sign bit, so signed comparison follows
                // unsigned order: a hash of -1 becomes Long.MAX_VALUE and sorts after a hash of 1.
                return Long.compare(l.shuffle_hash ^ Long.MIN_VALUE, r.shuffle_hash ^ Long.MIN_VALUE);
            }
            case 23: {
                TLRPC.TL_forumTopic lt = (TLRPC.TL_forumTopic) lhs;
                TLRPC.TL_forumTopic rt = (TLRPC.TL_forumTopic) rhs;
                // Hidden topics come first, then pinned before unpinned; pinned topics ascend by
                // pinnedOrder.
                if (lt.hidden != rt.hidden) {
                    return lt.hidden ? -1 : 1;
                } else if (lt.pinned == rt.pinned) {
                    if (lt.pinned && rt.pinned) {
                        return lt.pinnedOrder - rt.pinnedOrder;
                    }
                    // Unpinned topics are ordered newest top message first; a topic without
                    // topMessage counts as date 0, so it follows any topic with a positive date.
                    int date1 = 0;
                    if (rt.topMessage != null) {
                        date1 = rt.topMessage.date;
                    }
                    int date2 = 0;
                    if (lt.topMessage != null) {
                        date2 = lt.topMessage.date;
                    }
                    return date1 - date2;
                } else {
                    return lt.pinned ? -1 : 1;
                }
            }
            case 24: {
                // Cases 24 and 27 repeat the case 7 ordering, with the oldest record time first.
                Integer o1 = (Integer) lhs;
                Integer o2 = (Integer) rhs;
                long time1 = UserConfig.getRecord(o1).time;
                long time2 = UserConfig.getRecord(o2).time;
                if (time1 > time2) {
                    return 1;
                } else if (time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
            case 25: {
                Comparable a = (Comparable) lhs;
                // Natural order of lhs, which must be Comparable.
                return a.compareTo((Comparable) rhs);
            }
            case 26: {
                Pair<Float, ?> o1 = (Pair<Float, ?>) lhs;
                Pair<Float, ?> o2 = (Pair<Float, ?>) rhs;
                if (o1.first > o2.first) {
                    return 1;
                } else if (o2.first > o1.first) {
                    return -1;
                } else {
                    return 0;
                }
            }
            case 27: {
                Integer o1 = (Integer) lhs;
                Integer o2 = (Integer) rhs;
                long time1 = UserConfig.getRecord(o1).time;
                long time2 = UserConfig.getRecord(o2).time;
                if (time1 > time2) {
                    return 1;
                } else if (time1 < time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
            case 28: {
                WrappedRank lw = (WrappedRank) lhs;
                WrappedRank rw = (WrappedRank) rhs;
                // Ascending by the rank of each wrapper's item.
                return Integer.compare(lw.item.rank, rw.item.rank);
            }
            default: {
                SortableLong la = (SortableLong) lhs;
                SortableLong lb = (SortableLong) rhs;
                // Used for every kind without its own case: ascending by value.
                return Long.compare(la.value, lb.value);
            }
        }
    }
}
