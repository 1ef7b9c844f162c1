/*
 * DiffUtil callback that compares a saved snapshot of an invite-link list layout with the current
 * layout in holder. Old positions are resolved through the snapshot fields and lists, new
 * positions through holder's row fields, and one rule decides both item identity and content
 * equality. oldIdMap must be filled with fillIdMap while holder still shows the old layout, and
 * newIdMap after it changes.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

public final class InviteLinkDiffCallback extends DiffUtil.Callback {

    public final InviteListHolder holder;
    public final SparseIntArray oldIdMap;
    public final SparseIntArray newIdMap;
    /**
     * Old-layout bounds: oldStart..oldEnd index into oldLinks, newStart..newEnd into newLinks, and
     * oldStart2..oldEnd2 mark the indexed section; all ranges exclude their end.
     */
    public int oldStart, oldEnd, newStart, newEnd, oldSize, oldStart2, oldEnd2;
    public final ArrayList oldLinks, newLinks;

    public InviteLinkDiffCallback(InviteListHolder paramInviteListHolder) {
        holder = paramInviteListHolder;
        oldIdMap = new SparseIntArray();
        newIdMap = new SparseIntArray();
        oldLinks = new ArrayList();
        newLinks = new ArrayList();
    }

    /**
     * Negative rows are skipped, so an absent row gets no id and can never match.
     */
    public static void putIfValid(int value, int key, SparseIntArray map) {
        if (key >= 0) {map.put(key, value);}
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldItemPosition, newItemPosition);
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        TLRPC.TL_chatInviteExported oldLink, newLink;
        int id;
        // Link rows match across either section on both sides by comparing link strings. Example:
        // with oldStart 2, old position 4 reads oldLinks index 2.
        if ((oldItemPosition >= oldStart && oldItemPosition < oldEnd
                || oldItemPosition >= newStart && oldItemPosition < newEnd)
                && (newItemPosition >= holder.linksStartRow && newItemPosition < holder.linksEndRow
                || newItemPosition >= holder.extraLinksStartRow && newItemPosition < holder.extraLinksEndRow)) {
            if (newItemPosition >= holder.linksStartRow && newItemPosition < holder.linksEndRow) {
                newLink = (TLRPC.TL_chatInviteExported) holder.invites.get(newItemPosition - holder.linksStartRow);
            } else {
                newLink = (TLRPC.TL_chatInviteExported) holder.extraInvites.get(newItemPosition - holder.extraLinksStartRow);
            }
            if (oldItemPosition >= oldStart && oldItemPosition < oldEnd) {
                id = oldItemPosition - oldStart;
                oldLink = (TLRPC.TL_chatInviteExported) oldLinks.get(id);
            } else {
                id = oldItemPosition - newStart;
                oldLink = (TLRPC.TL_chatInviteExported) newLinks.get(id);
            }
            return oldLink.link.equals(newLink.link);
        }
        // Indexed rows match when their offsets within the section agree: old position 7 with
        // oldStart2 5, and new position 12 with indexedStartRow 10, both give offset 2.
        if (oldItemPosition >= oldStart2 && oldItemPosition < oldEnd2
                && newItemPosition >= holder.indexedStartRow && newItemPosition < holder.indexedEndRow) {
            id = oldItemPosition - oldStart2;
            int id2 = newItemPosition - holder.indexedStartRow;
            return id == id2;
        }
        int oldId = oldIdMap.get(oldItemPosition, -1);
        int newId = newIdMap.get(newItemPosition, -1);
        // Remaining rows match only when both maps hold the same id; -1 marks an unmapped
        // position.
        return oldId >= 0 && oldId == newId;
    }

    @Override
    public final int getOldListSize() {
        return oldSize;
    }

    @Override
    public final int getNewListSize() {
        return holder.rowCount;
    }

    /**
     * Clears idMap and records each of holder's thirteen rows under a fixed id, keyed by row; for
     * example, rowWithId3 at row 7 stores 7 mapped to 3.
     */
    public final void fillIdMap(SparseIntArray idMap) {
        idMap.clear();
        putIfValid(1, this.holder.rowWithId1, idMap);
        putIfValid(2, this.holder.rowWithId2, idMap);
        putIfValid(3, this.holder.rowWithId3, idMap);
        putIfValid(4, this.holder.rowWithId4, idMap);
        putIfValid(5, this.holder.rowWithId5, idMap);
        putIfValid(6, this.holder.rowWithId6, idMap);
        putIfValid(7, this.holder.rowWithId7, idMap);
        putIfValid(8, this.holder.rowWithId8, idMap);
        putIfValid(9, this.holder.rowWithId9, idMap);
        putIfValid(10, this.holder.rowWithId10, idMap);
        putIfValid(11, this.holder.rowWithId11, idMap);
        putIfValid(12, this.holder.rowWithId12, idMap);
        putIfValid(13, this.holder.rowWithId13, idMap);
    }
}
