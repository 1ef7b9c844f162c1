/*
 * Packs many unrelated orderings into one raw Comparator, and sortKind, fixed at construction,
 * picks the case that compare runs. Each case casts both arguments to the type that case expects,
 * so an instance must only sort elements of that type or compare throws ClassCastException. Kind 6
 * creates fresh instances of kinds 9 and 10 to pick and compare list maxima. Every kind above 28,
 * and any negative kind, falls through to ordering by theme name.
 */
package unnamed;
import org.telegram.messenger.DownloadController;

import android.view.MenuItem;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.telegram.messenger.Emoji;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_wallet;

public final class SortComparator2 implements Comparator {
    public final byte sortKind;

    public SortComparator2(byte kind) {
        sortKind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int compare(Object a0, Object b0) {
        switch (sortKind) {
        case 0: {
            File a = (File) a0;
            File b = (File) b0;

            // Swapping the arguments gives descending name order, so "b.jpg" sorts before "a.jpg".
            return b.getName().compareTo(a.getName());
        }
        case 1: {
            File a = (File) a0;
            File b = (File) b0;

            String name1 = a.getName();
            // Only the first prefixLength characters decide the order, so names sharing that
            // prefix compare equal; a name shorter than prefixLength makes substring throw
            // StringIndexOutOfBoundsException.
            byte chars = FileStore.prefixLength;

            name1 = name1.substring(0, chars);
            String name2 = b.getName();
            name2 = name2.substring(0, chars);

            return name1.compareTo(name2);
        }
        case 2:
            AutoDownloadPreset preset1 = (AutoDownloadPreset) a0;
            AutoDownloadPreset preset2 = (AutoDownloadPreset) b0;

            // This is the sizes index used for the bit-8 term; its value comes from
            // DownloadController and is the same for both presets.
            int mediaType = DownloadController.indexForFlag(8);
            boolean mobileHasVideo = false;
            boolean mobileHasFile = false;

            // Scans the masks until both bit 4 and bit 8 have been seen; the two bits may come
            // from different entries.
            for (int i = 0; i < preset1.masks.length; i++) {
                if ((preset1.masks[i] & 4) != 0) {
                    mobileHasVideo = true;
                }
                if ((preset1.masks[i] & 8) != 0) {
                    mobileHasFile = true;
                }
                if (mobileHasVideo && mobileHasFile) {
                    break;
                }
            }
            boolean wifiHasVideo = false;
            boolean wifiHasFile = false;
            for (int i = 0; i < preset2.masks.length; i++) {
                if ((preset2.masks[i] & 4) != 0) {
                    wifiHasVideo = true;
                }
                if ((preset2.masks[i] & 8) != 0) {
                    wifiHasFile = true;
                }
                if (wifiHasVideo && wifiHasFile) {
                    break;
                }
            }
            // The score is sizes[1] when bit 4 appeared, plus sizes[mediaType] when bit 8
            // appeared, plus one when enabled, and presets sort by ascending score; for example,
            // bit 4 only with sizes[1] = 500 and enabled gives 501.
            long s1 =
                    (mobileHasVideo ? preset1.sizes[1] : 0) +
                    (mobileHasFile ? preset1.sizes[mediaType] : 0) +
                    (preset1.enabled ? 1 : 0);
            long s2 =
                    (wifiHasVideo ? preset2.sizes[1] : 0) +
                    (wifiHasFile ? preset2.sizes[mediaType] : 0) +
                    (preset2.enabled ? 1 : 0);

            return Long.compare(s1, s2);
        case 3:
            // The arguments are swapped so that larger, newer timestamps sort first.
            return Long.compare(((TimestampedItem2) b0).timestamp, ((TimestampedItem2) a0).timestamp);
        case 4:
            Integer a = (Integer) a0;
            Integer b = (Integer) b0;

            // -1 sorts ahead of every other value and two -1 values tie; the rest go in ascending
            // order, so {3, -1, 1} sorts to {-1, 1, 3}.
            if (a == -1) {
                return b == -1 ? 0 : -1;
            } else if (b == -1) {
                return 1;
            }

            return a - b;
        case 5:
            List list1 = (List) a0;
            List list2 = (List) b0;

            // Only each list's first element is compared, by its f field in ascending order; an
            // empty list makes get(0) throw IndexOutOfBoundsException.
            ew3 first1 = (ew3) list1.get(0);
            ew3 first2 = (ew3) list2.get(0);

            return Integer.compare(first1.f, first2.f);
        case 6:
            list1 = (List) a0;
            list2 = (List) b0;

            // Chains three comparisons, ending in e(): the lists' largest elements picked by kind
            // 9, then the two list sizes, then their largest elements picked by kind 10, with kind
            // 10 also passed as the comparator.
            return p33.f(lw3.c(
                            (lw3) Collections.max(list1, new SortComparator2((byte) 9)),
                            (lw3) Collections.max(list2, new SortComparator2((byte) 9))))
                    .a(list1.size(), list2.size())
                    .b((lw3) Collections.max(list1, new SortComparator2((byte) 10)),
                        (lw3) Collections.max(list2, new SortComparator2((byte) 10)),
                        new SortComparator2((byte) 10))
                    .e();
        case 7:
            List list3 = (List) a0;
            List list4 = (List) b0;

            // Collections.max uses natural ordering here, so the elements of each list must be
            // mutually comparable; the two maxima are then compared through c.
            dw3 max1 = (dw3) Collections.max(list3);
            dw3 max2 = (dw3) Collections.max(list4);

            return max1.c(max2);
        case 8:
            list1 = (List) a0;
            list2 = (List) b0;

            // As in kind 5, only the first elements decide the order, here through their own c
            // method.
            iw3 first3 = (iw3) list1.get(0);
            iw3 first4 = (iw3) list2.get(0);

            return first3.c(first4);
        case 9:
            lw3 matcher1 = (lw3) a0;
            lw3 matcher2 = (lw3) b0;

            return lw3.c(matcher1, matcher2);
        case 10:
            matcher1 = (lw3) a0;
            matcher2 = (lw3) b0;

            y49 ordering;
            y49 baseOrdering;
            // When both e and n are set on the first argument, the same mw3.l value serves as both
            // orderings; otherwise ordering is derived from it through a().
            if (matcher1.e && matcher1.n) {
                ordering = mw3.l;
                baseOrdering = ordering;
            } else {
                baseOrdering = mw3.l;
                ordering = baseOrdering.a();
            }

            // The s comparison is put at the front only when matcher1.f.F is set, and the e0
            // comparison is added only when both b0 and d0 are set on matcher1; s is compared
            // again near the end using ordering.
            r33 chain = (matcher1.f.F
                    ? r33.a.b(Integer.valueOf(matcher1.s), Integer.valueOf(matcher2.s), baseOrdering.a())
                    : r33.a)
                    .c(matcher1.f0, matcher2.f0)
                    .b(matcher1.w, matcher2.w, ordering);

            return (matcher1.b0 && matcher1.d0 ? chain.a(matcher1.e0, matcher2.e0) : chain)
                    .c(matcher1.c0, matcher2.c0)
                    .b(matcher1.s, matcher2.s, ordering)
                    .e();
        case 11:
            WeightedItem left11 = (WeightedItem) a0;
            WeightedItem right11 = (WeightedItem) b0;

            // Subtracting with swapped operands sorts heavier items first; for example, weights 3
            // and 7 give 4, so the weight-7 item comes first.
            return right11.weight - left11.weight;
        case 12:
            Integer left12 = (Integer) a0;
            Integer right12 = (Integer) b0;

            // The Integer serves as the UserConfig instance index, and accounts sort with the
            // smallest lastSeen first.
            long lastSeen1 = UserConfig.getInstance(left12).lastSeen;
            long lastSeen2 = UserConfig.getInstance(right12).lastSeen;
            return Long.compare(lastSeen1, lastSeen2);
        case 13:
            left12 = (Integer) a0;
            right12 = (Integer) b0;

            lastSeen1 = UserConfig.getInstance(left12).lastSeen;
            lastSeen2 = UserConfig.getInstance(right12).lastSeen;
            return Long.compare(lastSeen1, lastSeen2);
        case 14:
            SelectionItem left14 = (SelectionItem) a0;
            SelectionItem right14 = (SelectionItem) b0;

            // Swapping the operands puts higher priority first.
            return Integer.compare(right14.priority, left14.priority);
        case 15:
            MapKey key0 = (MapKey) a0;
            MapKey key1 = (MapKey) b0;

            return key0.compareKey(key1);
        case 16:
            TreeKey key2 = (TreeKey) a0;
            TreeKey key3 = (TreeKey) b0;

            // The key decides first and the index only breaks ties; kind 17 below uses the
            // opposite precedence.
            int keyCompare = key2.key.compareKey(key3.key);
            return keyCompare == 0 ? Integer.compare(key2.index, key3.index) : keyCompare;
        case 17:
            key2 = (TreeKey) a0;
            key3 = (TreeKey) b0;

            int indexCompare = Integer.compare(key2.index, key3.index);
            return indexCompare == 0 ? key2.key.compareKey(key3.key) : indexCompare;
        case 18:
            left12 = (Integer) a0;
            right12 = (Integer) b0;

            // Kinds 12, 13 and 18 all give this same ascending lastSeen ordering.
            lastSeen1 = UserConfig.getInstance(left12).lastSeen;
            lastSeen2 = UserConfig.getInstance(right12).lastSeen;
            return Long.compare(lastSeen1, lastSeen2);
        case 19:
            String left19 = (String) a0;
            String right19 = (String) b0;

            // Emojis missing from emojiUseHistory count as zero uses, and more-used ones sort
            // first; for example, counts 5 and 2 give -1.
            Integer a19 = (Integer) Emoji.emojiUseHistory.get(left19);
            Integer b19 = (Integer) Emoji.emojiUseHistory.get(right19);

            if (a19 == null) {
                a19 = 0;
            }
            if (b19 == null) {
                b19 = 0;
            }

            return a19 > b19 ? -1 : (a19 < b19 ? 1 : 0);
        case 20:
            VisibleReaction left21 = (VisibleReaction) a0;
            VisibleReaction right21 = (VisibleReaction) b0;

            // heart reactions go first
            int restoredEmojiCompare = 0;

            // Only the first argument matching gives -1, only the second matching gives +1, and
            // both or neither give 0, so every other pair compares equal.
            if (left21.emoticon != null && left21.emoticon.equals("\u2764")) {
                restoredEmojiCompare = -1;
            }
            if (right21.emoticon != null && right21.emoticon.equals("\u2764")) {
                restoredEmojiCompare++;
            }

            return restoredEmojiCompare;
        case 21:
            float[] left20 = (float[]) a0;
            float[] right20 = (float[]) b0;

            // Only index 0 of each array decides the order, so both arrays must be non-empty.
            return Float.compare(left20[0], right20[0]);
        case 22:
            EvalContext2 context1 = (EvalContext2) a0;
            EvalContext2 context2 = (EvalContext2) b0;

            // A fresh Offset is built from each context's source and key, with -1 as the third
            // argument, on every comparison.
            Offset offset1 = new Offset(context1.source, context1.key, -1);
            Offset offset2 = new Offset(context2.source, context2.key, -1);

            return offset1.compareOffset(offset2);
        case 23:
            TransferRange selfRange = (TransferRange) a0;
            TransferRange otherRange = (TransferRange) b0;

            // Ranges sort by ascending start; their ends play no part.
            return Long.compare(selfRange.start, otherRange.start);
        case 24:
            MenuItem item1 = (MenuItem) a0;
            MenuItem item2 = (MenuItem) b0;

            return item1.getOrder() - item2.getOrder();
        case 25:
            item1 = (MenuItem) a0;
            item2 = (MenuItem) b0;

            // Items whose id is in trailingItemIds compare greater than the others (false before
            // true), so they move to the end while the rest tie.
            List<Integer> restore = MenuItemOrder.trailingItemIds;
            boolean restore1 = restore.contains(item1.getItemId());
            boolean restore2 = restore.contains(item2.getItemId());

            return Boolean.compare(restore1, restore2);
        case 26:
            byte[] bytes1 = (byte[]) a0;
            byte[] bytes2 = (byte[]) b0;

            // Shorter arrays sort first; arrays of equal length compare at the first differing
            // byte as signed values, so {1, -1} sorts before {1, 5} because -1 - 5 = -6.
            if (bytes1.length == bytes2.length) {
                for (int i = 0; i < bytes1.length; i++) {
                    if (bytes1[i] != bytes2[i]) {
                        return bytes1[i] - bytes2[i];
                    }
                }

                return 0;
            } else {
                return bytes1.length - bytes2.length;
            }
        case 27:
            ScoredEntry tfaMatcherData1 = (ScoredEntry) a0;
            ScoredEntry tfaMatcherData2 = (ScoredEntry) b0;

            // Swapping the operands puts the higher score first.
            return Integer.compare(tfaMatcherData2.score, tfaMatcherData1.score);
        case 28:
            TL_wallet.walletTransaction transaction1 = (TL_wallet.walletTransaction) a0;
            TL_wallet.walletTransaction transaction2 = (TL_wallet.walletTransaction) b0;

            // Swapping the operands puts the newest date first.
            return Integer.compare(transaction2.date, transaction1.date);
        default:
            ThemeEntry theme1 = (ThemeEntry) a0;
            ThemeEntry theme2 = (ThemeEntry) b0;

            // Uses natural String order of theme names; a null name in the first argument throws
            // NullPointerException.
            return theme1.name.compareTo(theme2.name);
        }
    }
}
