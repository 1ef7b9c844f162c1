/*
 * Backs a grid RecyclerView of featured sticker sets. Each set becomes a header row followed by
 * its cover stickers, padded with spacers to whole rows. A section marker comes before the extra
 * sets, and one plain view trails the list. rebuildItems flattens the account's featured sets plus
 * extraSets into position maps, which the type, create and bind methods then read. Install state
 * is shared with StickerSetState through pendingSets, installingSets and removingSets, and both
 * bindStickerSet and addCovered read and prune them.
 */
package unnamed;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

public final class StickerSetAdapter extends RecyclerListView.SelectionAdapter {

    public final Context context;
    public final StickerSetState host;

    /**
     * Maps a position to its content: an Integer index into coveredSets for a header, -1 for the
     * section marker, a cover object for a sticker cell, and no entry for a spacer slot.
     */
    public final SparseArray positions = new SparseArray<>();
    public final ArrayList coveredSets = new ArrayList<>();
    /**
     * Maps each header and grid-slot position to the set it belongs to; the marker position has no
     * entry.
     */
    public final SparseArray setsByPosition = new SparseArray<>();
    /**
     * Reverse map from a set to its header position.
     */
    public final HashMap positionBySet = new HashMap<>();
    public final ArrayList extraSets = new ArrayList<>();
    public boolean loaded;
    public boolean needsLayout;

    /**
     * Number of grid positions; the adapter reports one more for the trailing view.
     */
    public int count;
    /**
     * Columns per row, never below 5; rebuildItems recalculates it from the host's width.
     */
    public int spanCount = 5;

    public StickerSetAdapter(StickerSetState host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public final boolean isEnabled(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        return type == 5;
    }

    /**
     * Fills a set header cell. positions must hold a coveredSets index at this position, which
     * rebuildItems stores only for header rows.
     */
    public final void bindStickerSet(int position, View view, boolean payload) {
        final StickerSetState host = this.host;
        LongSparseArray selectedSets = host.installingSets;
        LongSparseArray notLastSet = host.removingSets;
        final int id = host.currentAccount;

        TLRPC.StickerSetCovered setCovered;
        boolean isRecent = false;

        final TLRPC.StickerSetCovered[] archivedSets = host.pendingSets;
        final AccountInstance accountInstance = AccountInstance.getInstance(id);
        int count = this.count;
        final SparseArray positions = this.positions;
        final ArrayList coveredSets = this.coveredSets;

        boolean isArchived;
        boolean needsDivider = true;
        // Both branches look up the same set. Only positions below count check the unread list, so
        // binding an unread set also marks it read.
        if (position < count) {
            setCovered = (TLRPC.StickerSetCovered) coveredSets.get((Integer) positions.get(position));
            final ArrayList<Long> arrayList = accountInstance.unreadSets[0];
            if (arrayList != null && arrayList.contains(setCovered.set.id)) {
                isRecent = true;
            }
            if (isRecent) {
                accountInstance.markSetRead(setCovered.set.id);
            }
        } else {
            setCovered = (TLRPC.StickerSetCovered) coveredSets.get((Integer) positions.get(position));
        }
        accountInstance.cacheStickerSet(setCovered);
        int i = 0;
        boolean notLast = false;
        // Scans pendingSets: entries whose set is now installed and not archived are cleared, and
        // a match on this set stops the scan and sets notLast.
        while (i < archivedSets.length) {
            if (archivedSets[i] != null) {
                TLRPC.messages_StickerSet set = AccountInstance.getInstance(id).getStickerSetById(archivedSets[i].set.id);
                if (set != null && !set.set.archived) {
                    archivedSets[i] = null;
                } else if (archivedSets[i].set.id == setCovered.set.id) {
                    notLast = true;
                    break;
                }
            }
            i++;
        }
    
        // isArchived holds the result of hasStickerSet with true, and it decides which map entry
        // below is stale.
        isArchived = accountInstance.hasStickerSet(setCovered.set.id, true);

        boolean selectedSetsHas = selectedSets.indexOfKey(setCovered.set.id) >= 0;
        boolean notLastSetsHas = notLastSet.indexOfKey(setCovered.set.id) >= 0;
        // Drops an installingSets entry once hasStickerSet is true, and a removingSets entry once
        // it is false. The progress flag below uses the updated value.
        if (selectedSetsHas && isArchived) {
            selectedSets.remove(setCovered.set.id);
            selectedSetsHas = false;
        } else if (notLastSetsHas && !isArchived) {
            notLastSet.remove(setCovered.set.id);
        }

        StickerPackView pack = (StickerPackView) view;
        pack.setStickerSet(setCovered, isRecent, payload, 0, 0, notLast);
        // Progress is drawn only for a set being installed that was not found in pendingSets.
        pack.setDrawProgress(!notLast && selectedSetsHas, payload);

        // There is no divider on the first row, or on the header directly after the -1 section
        // marker.
        if (position <= 0 || (positions.get(position - 1) != null && positions.get(position - 1).equals(-1))) {
            needsDivider = false;
        }

        pack.setNeedDivider(needsDivider);
    }

    /**
     * Queues a set for installing. A set already in pendingSets is ignored; otherwise it takes the
     * first free slot. If no slot is free, the given view shows progress instead.
     */
    public final void addCovered(TLRPC.StickerSetCovered setCovered, FrameLayout view) {
        final StickerSetState host = this.host;
        int i = 0;
        boolean inserted = false;

        final TLRPC.StickerSetCovered[] archivedSets = host.pendingSets;
        TLRPC.messages_StickerSet set;
        // Unlike bindStickerSet, this scan stops after clearing the first entry whose set is now
        // installed, so at most one slot is freed per call. It returns early only if this set is
        // met before that.
        while (i < archivedSets.length) {
            if (archivedSets[i] != null) {
                set = AccountInstance.getInstance(host.currentAccount).getStickerSetById(archivedSets[i].set.id);
                if (set != null && !set.set.archived) {
                    archivedSets[i] = null;
                    break;
                } else if (archivedSets[i].set.id == setCovered.set.id) {
                    return;
                }
            }
            i++;
        }

        int j = 0;
        // inserted stays false when every slot is taken.
        while (j < archivedSets.length) {
            if (archivedSets[j] == null) {
                archivedSets[j] = setCovered;
                inserted = true;
                break;
            }
            j++;
        }
        if (!inserted && view != null) {
            if (view instanceof AnimatedViewHolder) {
                ((AnimatedViewHolder) view).addButton.setProgress(true, true);
            } else if (view instanceof StickerPackView) {
                ((StickerPackView) view).setDrawProgress(true, true);
            }
        }
        // The set is recorded as installing whether or not it got a pending slot.
        host.installingSets.put(setCovered.set.id, setCovered);
        if (view != null) {
            host.delegate.onStickerSetAdded(setCovered, inserted);
        } else {
            // Without a view, it finds the first position mapped to this set and passes it to h
            // with 0.
            final SparseArray setsByPosition = this.setsByPosition;
            for (int i1 = 0, n1 = setsByPosition.size(); i1 < n1; i1++) {
                TLRPC.StickerSetCovered set1 = (TLRPC.StickerSetCovered) setsByPosition.get(i1);
                if (set1 != null && set1.set.id == setCovered.set.id) {
                    h(i1, 0);
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the position maps unless host.itemsLoaded is set. itemsLoaded is set only when at
     * least one item was produced, so an empty result is rebuilt on the next call.
     */
    public final void rebuildItems() {
        final StickerSetState host = this.host;
        final int m = host.getMeasuredWidth();
        if (m != 0) {
            // One column per 72dp, with at least 5. A host 1440 px wide at density 3 gives 1440 /
            // 216 = 6 columns. A change in column count clears itemsLoaded to force a rebuild.
            final int width = Math.max(5, m / AndroidUtilities.dp(72));
            this.spanCount = width;
            final vz5 r = host.layoutManager;
            if (r.J != width) {
                r.x1(width);
                host.itemsLoaded = false;
            }
        }
        if (host.itemsLoaded) {
            return;
        }
        final SparseArray positions = this.positions;
        positions.clear();
        final SparseArray setsByPosition = this.setsByPosition;
        setsByPosition.clear();
        final HashMap positionBySet = this.positionBySet;
        positionBySet.clear();
        final ArrayList coveredSets = this.coveredSets;
        coveredSets.clear();
        this.count = 0;
        final AccountInstance accountInstance = AccountInstance.getInstance(host.currentAccount);
        // Featured sets come first and extraSets after them; msgSize marks where the extra sets
        // begin.
        final ArrayList all = new ArrayList<>(accountInstance.featuredSets[0]);
        final int msgSize = all.size();
        all.addAll(this.extraSets);
        int t = 0;
        for (int a1 = 0; a1 < all.size(); a1++) {
            TLRPC.StickerSetCovered set = (TLRPC.StickerSetCovered) all.get(a1);
            // Sets with neither covers nor a single cover are skipped and take no positions.
            if (!set.covers.isEmpty() || set.cover != null) {
                // The -1 section marker goes before the first extra set, but only if that set
                // passes the filter above.
                if (a1 == msgSize) {
                    positions.put(this.count++, -1);
                }
                coveredSets.add(set);
                setsByPosition.put(this.count, set);

                positionBySet.put(set, this.count);
                positions.put(this.count++, t++);
                int num = 1;
                if (!set.covers.isEmpty()) {
                    // Works out the rows the covers need. With spanCount 5 and seven covers,
                    // ceil(7/5) = 2 rows. The header sits at p, covers at p+1 to p+7 and empty
                    // spacer slots at p+8 to p+10, and count ends at p+11.
                    num = (int) Math.ceil((float) set.covers.size() / this.spanCount);
                    for (int b = 0; b < set.covers.size(); ++b) {
                        Object fr = set.covers.get(b);
                        positions.put(this.count + b, fr);
                    }
                } else {
                    positions.put(this.count, set.cover);
                }
                // Every slot in the set's rows, spacers included, points back to the set.
                for (int b = 0; b < this.spanCount * num; b++) {
                    setsByPosition.put(this.count + b, set);
                }
                this.count += this.spanCount * num;
            }
        }
        if (this.count != 0) {
            host.itemsLoaded = true;
            // Stores the featured hash together with the loaded flag.
            host.loadedHash = accountInstance.getFeaturedHash();
        }
        f();
    }

    @Override
    public final int b() {
        // The count is the grid positions plus the trailing view at position count.
        return this.count + 1;
    }

    @Override
    public final int d(int position) {
        if (position == this.count) {
            return 3;
        }
        Object object = this.positions.get(position);
        if (object != null) {
            if (object instanceof TLRPC.Document) {
                return 0;
            }
            if (object.equals(-1)) {
                return 4;
            }
            return 2;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = holder.getItemViewType();
        final View view = holder.itemView;
        switch (type) {
            case 0 -> {
                final TLRPC.Document document = (TLRPC.Document) this.positions.get(position);
                ((StickerCellBase) view).setSticker(document, null, this.setsByPosition.get(position), null, false, false);
            }
            // Spacer slots get a fixed 82dp height.
            case 1 -> ((SpacerView) view).setHeight(AndroidUtilities.dp(82));
            case 4 -> ((org.telegram.ui.Cells.GraySectionCell) view).setText(LocaleController.getString(2131746222, null));
            case 2, 5 -> this.bindStickerSet(position, view, false);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payload 0 asks for a light rebind of set rows only, passing true to bindStickerSet.
        // Other item types are left as they are for that payload.
        if (payloads.contains(0)) {
            final int type = holder.getItemViewType();
            if (type == 2 || type == 5) {
                this.bindStickerSet(position, holder.itemView, true);
            }
        } else {
            this.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        final StickerSetState host = this.host;
        final RenderHost renderHost = host.resourcesProvider;
        final Context context = this.context;
        // Builds the view for each type returned by the type method. The two set-cell types get
        // click listeners told apart by codes 0 and 1.
        switch (viewType) {
            case 0 -> {
                final StickerGridCell stickerCell = new StickerGridCell(context, false, renderHost, (byte) 3);
                view = stickerCell;
                stickerCell.getImageView().setLayer(3);
            }
            case 2 -> {
                final StickerPackView stickerSetCell = new StickerPackView(17, host.resourcesProvider, this.context, true, true);
                stickerSetCell.setAddOnClickListener(new StickerSetClickListener2(this, (byte) 0));
                view = stickerSetCell;
            }
            // Type 3 is a blank view for the trailing position.
            case 3 -> view = new View(context);
            case 4 -> view = new org.telegram.ui.Cells.GraySectionCell(context, renderHost);
            case 1 -> {
                view = new SpacerView(context);
            }
            case 5 -> {
                final AnimatedViewHolder animStickerSetCell = new AnimatedViewHolder(context, renderHost);
                animStickerSetCell.setAddOnClickListener(new StickerSetClickListener2(this, (byte) 1));
                view = animStickerSetCell;
                animStickerSetCell.getImageView().setLayerNum(3);
            }
            default -> view = null;
        }
        return new RecyclerListView.Holder(view);
    }
}
