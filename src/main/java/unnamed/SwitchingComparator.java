/*
 * One Comparator class whose kind byte, fixed at construction, picks one of seventeen branches
 * (kinds 0 to 15 plus a default for any other value). The context object supplies what that branch
 * reads: a callable, a lookup table, a list whose positions define order, or a helper that ranks
 * items. compare casts both arguments and the context to the types the chosen kind expects, so a
 * mismatched kind and context fails with ClassCastException on the first compare. Most branches
 * map each item to a number and compare those numbers, and several put unknown items last or treat
 * them as equal.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.StickersActivity;

public final class SwitchingComparator implements Comparator {
    /**
     * Branch selector for compare; any value outside 0 to 15 uses the Map.Entry branch.
     */
    public final byte kind;
    /**
     * Data the selected branch reads; its required type depends on kind.
     */
    public final Object context;

    public SwitchingComparator(Object obj, byte b) {
        this.kind = b;
        this.context = obj;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            // Kinds 0 and 1 run the same code: the context is cast to dy, and the result of
            // invoke(a, b) must be a Number, which intValue narrows to int.
            case 0:
                return ((Number) ((dy) this.context).invoke(a, b)).intValue();
            case 1:
                return ((Number) ((dy) this.context).invoke(a, b)).intValue();
            case 2:
                Integer folderIndex = (Integer) a;
                Integer folderIndex2 = (Integer) b;
                FolderManager folderManager = (FolderManager) this.context;
                // Folder indexes are ordered by the order field of the entry each one maps to;
                // Integer.compare avoids the overflow that subtracting two orders could cause.
                return Integer.compare(((FolderEntry) folderManager.folders.get(folderIndex)).order, ((FolderEntry) folderManager.folders.get(folderIndex2)).order);
            case 3:
                LinkClickHandler linkClickHandler = (LinkClickHandler) this.context;
                LinkItem linkItem = (LinkItem) a;
                LinkItem linkItem2 = (LinkItem) b;
                // Ascending by the priority that the handler assigns to each link item.
                return Integer.compare(linkClickHandler.priorityOf(linkItem), linkClickHandler.priorityOf(linkItem2));
            case 4:
                final List list = (List) this.context;
                final MediaAlbum album = (MediaAlbum) a;
                final MediaAlbum album2 = (MediaAlbum) b;
                boolean photoLayoutFlag = ChatAttachAlertPhotoLayout.Z1;
                final boolean firstIsZero = album.id == 0;
                // Albums with id 0 sort before all others, so ids 0 and 7 give -1. Inside the same
                // group, position in the context list decides, so an album missing from the list
                // (indexOf -1) sorts ahead of listed ones.
                if (firstIsZero == (album2.id == 0)) {
                    final int index = list.indexOf(album);
                    final int index2 = list.indexOf(album2);
                    // Three-way result from two indexes: 2 vs 5 gives -1, 5 vs 5 gives 0, and 5 vs
                    // 2 gives 1.
                    if (index <= index2) {
                        return (index >= index2) ? 0 : -1;
                    }
                    return 1;
                }
                return firstIsZero ? -1 : 1;
            case 5:
                final String[] array = (String[]) this.context;
                final String s = (String) a;
                final String s2 = (String) b;
                final AsrOption[] engines = DictationAsr.a_2;
                // A string's rank is the position of its first case-insensitive match in the
                // context array. With no match, the rank stays at array.length, so unknown strings
                // sort after all known ones and tie with each other; with {"en","de"}, "DE" ranks
                // 1 and "fr" ranks 2.
                int length = array.length;
                for (int i = 0; i < array.length; ++i) {
                    if (array[i].equalsIgnoreCase(s)) {
                        length = i;
                        break;
                    }
                }
                int length2 = array.length;
                for (int j = 0; j < array.length; ++j) {
                    if (array[j].equalsIgnoreCase(s2)) {
                        length2 = j;
                        break;
                    }
                }
                return Integer.compare(length, length2);
            case 6:
                TLRPC.TL_messages_stickerSet tl_messages_stickerSet = (TLRPC.TL_messages_stickerSet) a;
                TLRPC.TL_messages_stickerSet tl_messages_stickerSet2 = (TLRPC.TL_messages_stickerSet) b;
                StickerSetsView stickersView = (StickerSetsView) this.context;
                int indexOf = stickersView.controller.orderedSets.indexOf(tl_messages_stickerSet);
                int indexOf2 = stickersView.controller.orderedSets.indexOf(tl_messages_stickerSet2);
                // If either set is absent from orderedSets, the pair counts as equal. Subtracting
                // two non-negative indexes cannot overflow.
                if (indexOf < 0 || indexOf2 < 0) {
                    return 0;
                }
                return indexOf - indexOf2;
            case 7:
                // Items whose key is absent from the SparseIntArray get Integer.MAX_VALUE, which
                // places them after keys mapped to non-negative values; two absent keys compare as
                // 0.
                return ((SparseIntArray) this.context).get(((KeyedItem) a).key, Integer.MAX_VALUE) - ((SparseIntArray) this.context).get(((KeyedItem) b).key, Integer.MAX_VALUE);
            case 8:
                PriorityScorer scorer = (PriorityScorer) this.context;
                // The operands are swapped so higher scores come first: if a scores 9 and b scores
                // 4, the result is 4 - 9 = -5, and a sorts first.
                return scorer.score(b) - scorer.score(a);
            case 9:
                int[] ranks = (int[]) this.context;
                Integer rankIndex = (Integer) a;
                Integer rankIndex2 = (Integer) b;
                // Negative ranks become Integer.MAX_VALUE so those indexes sort last, and equal
                // ranks fall back to the index itself. With ranks {3, -1, 3}, indexes 0, 1, 2 sort
                // as 0, 2, 1.
                final int rank = (ranks[rankIndex] < 0) ? Integer.MAX_VALUE : ranks[rankIndex];
                final int rank2 = (ranks[rankIndex2] < 0) ? Integer.MAX_VALUE : ranks[rankIndex2];
                if (rank != rank2) {
                    return Integer.compare(rank, rank2);
                }
                return Integer.compare(rankIndex, rankIndex2);
            case 10:
                final PeerOrder peerOrder = (PeerOrder) this.context;
                final Long l = (Long) a;
                final Long l2 = (Long) b;
                final int value = peerOrder.positions.get(l);
                final int value2 = peerOrder.positions.get(l2);
                // Ascending by the stored position; the explicit branches give the same sign as
                // Integer.compare.
                if (value > value2) {
                    return 1;
                }
                return (value >= value2) ? 0 : -1;
            case 11:
                ScoreTable scoreTable = (ScoreTable) this.context;
                Integer scoreIndex = (Integer) a;
                Integer scoreIndex2 = (Integer) b;
                // Float.compare gives a total order in which NaN sorts after every other value and
                // -0.0 sorts before 0.0.
                return Float.compare(scoreTable.scores[scoreIndex], scoreTable.scores[scoreIndex2]);
            case 12:
                final TLRPC.TL_messages_stickerSet tl_messages_stickerSet3 = (TLRPC.TL_messages_stickerSet) a;
                final TLRPC.TL_messages_stickerSet tl_messages_stickerSet4 = (TLRPC.TL_messages_stickerSet) b;
                final StickersActivity activity = (StickersActivity) this.context;
                final int index3 = activity.d.indexOf(tl_messages_stickerSet3);
                final int index4 = activity.d.indexOf(tl_messages_stickerSet4);
                // Same rule as kind 6, but the positions come from activity.d.
                if (index3 < 0 || index4 < 0) {
                    return 0;
                }
                return index3 - index4;
            case 13:
                ChatListHolder holder = (ChatListHolder) this.context;
                final int account = holder.account;
                TL_stories.PeerStories peerStories = (TL_stories.PeerStories) a;
                TL_stories.PeerStories peerStories2 = (TL_stories.PeerStories) b;
                final long peerId = PeerIds.toPeerId(peerStories.peer);
                final long peerId2 = PeerIds.toPeerId(peerStories2.peer);
                // All three holder checks run for both peers before any of them is compared.
                final int secondRank = holder.ranksSecond(peerId) ? 1 : 0;
                final int secondRank2 = holder.ranksSecond(peerId2) ? 1 : 0;
                final int thirdRank = holder.ranksThird(peerId) ? 1 : 0;
                final int thirdRank2 = holder.ranksThird(peerId2) ? 1 : 0;
                final int firstRank = holder.ranksFirst(peerId) ? 1 : 0;
                final int firstRank2 = holder.ranksFirst(peerId2) ? 1 : 0;
                // Each flag is 0 or 1, and taking b's value minus a's puts flagged peers first.
                // For example, if only a is flagged, the result is 0 - 1 = -1.
                if (firstRank != firstRank2) {
                    return firstRank2 - firstRank;
                }
                if (secondRank != secondRank2) {
                    return secondRank2 - secondRank;
                }
                if (thirdRank != thirdRank2) {
                    return thirdRank2 - thirdRank;
                }
                final int listed = UserNames.isListed(peerId) ? 1 : 0;
                final int listed2 = UserNames.isListed(peerId2) ? 1 : 0;
                if (listed != listed2) {
                    return listed2 - listed;
                }
                // A user that getUser does not return counts as non-premium.
                final TLRPC.User user = MessagesController.getInstance(account).getUser(peerId);
                final int premium = user != null && user.premium ? 1 : 0;
                final TLRPC.User user2 = MessagesController.getInstance(account).getUser(peerId2);
                final int premium2 = user2 != null && user2.premium ? 1 : 0;
                // Peers tied on every flag are ordered by the date of the story that
                // MessageFormatter.fromEnd(1, ...) picks from each list, with an empty list
                // counting as date 0. Note that date2 holds a's date and date holds b's, so date -
                // date2 puts larger dates first.
                if (premium == premium2) {
                    int date = 0;
                    int date2;
                    if (peerStories.stories.isEmpty()) {
                        date2 = 0;
                    }
                    else {
                        date2 = ((TL_stories.StoryItem)MessageFormatter.fromEnd(1, peerStories.stories)).date;
                    }
                    if (!peerStories2.stories.isEmpty()) {
                        date = ((TL_stories.StoryItem)MessageFormatter.fromEnd(1, peerStories2.stories)).date;
                    }
                    return date - date2;
                }
                return premium2 - premium;
            case 14:
                final TableCellLocator locator = (TableCellLocator) this.context;
                final TL_iv.pageTableCell pageTableCell = (TL_iv.pageTableCell) a;
                final TL_iv.pageTableCell pageTableCell2 = (TL_iv.pageTableCell) b;
                // Row-major order: rows are compared first, then columns for cells in the same
                // row.
                final int row = locator.rowOf(pageTableCell);
                final int row2 = locator.rowOf(pageTableCell2);
                if (row != row2) {
                    return Integer.compare(row, row2);
                }
                return Integer.compare(locator.columnOf(pageTableCell), locator.columnOf(pageTableCell2));
            case 15:
                final MarkerSpan span = (MarkerSpan) a;
                final MarkerSpan span2 = (MarkerSpan) b;
                final SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) this.context;
                // Descending by span start, because b's start is subtracted from a's. A span not
                // attached to the builder reports -1 and so sorts last.
                return spannableStringBuilder.getSpanStart(span2) - spannableStringBuilder.getSpanStart(span);
            default:
                // Any other kind compares only the entries' values with the ValueComparator in
                // context and ignores the keys.
                final Map.Entry entry = (Map.Entry) a;
                final Map.Entry entry2 = (Map.Entry) b;
                return ((ValueComparator) this.context).compare(entry.getValue(), entry2.getValue());
        }
    }
}
