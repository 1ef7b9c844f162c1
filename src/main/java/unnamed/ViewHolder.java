/*
 * Tracks the bookkeeping for one list item view inside a RecyclerView: adapter and layout
 * positions, stable id, view type, scrap membership, a bit set of state flags and a counter of
 * nested non-recyclable requests. Positions use -1 to mean unset. offsetPosition keeps the
 * pre-shift position in oldPosition and preLayoutPosition until resetInternal clears them for
 * reuse. Flags are read through the is and has methods and changed through addFlags and setFlags.
 * setIsRecyclable drives bit 0x10 from its counter, and toString prints the current state for
 * logging.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import org.telegram.messenger.BuildFlags;

public abstract class ViewHolder {
    /**
     * Shared empty list, returned to signal a full rebind rather than a partial update.
     */
    public static final List FULLUPDATE_PAYLOADS = Collections.EMPTY_LIST;
    public androidx.recyclerview.widget.RecyclerView.Recycler bindingAdapter;
    public int flags;
    public boolean inChangeScrap;
    public final View itemView;
    public long itemId;
    public int lastPosition;
    public int oldPosition;
    public WeakReference<RecyclerView> ownerRef;
    public int pendingPosition;
    public ArrayList<Object> payloads;
    public int position;
    public int preLayoutPosition;
    public RecyclerView recyclerView;
    public int recyclableCount;
    public int scrapCount;
    public int scrapIndex;
    public ViewHolder shadowedHolder;
    public ViewHolder shadowingHolder;
    public int viewType;
    public List<Object> fullPayloads;

    public ViewHolder(View itemView) {
        this.position = -1;
        this.oldPosition = -1;
        this.itemId = -1L;
        this.viewType = -1;
        this.preLayoutPosition = -1;
        this.lastPosition = -1;
        this.pendingPosition = -1;
        this.shadowedHolder = null;
        this.shadowingHolder = null;
        this.payloads = null;
        this.fullPayloads = null;
        this.recyclableCount = 0;
        this.bindingAdapter = null;
        this.inChangeScrap = false;
        this.scrapCount = 0;
        this.scrapIndex = -1;
        // A null view is reported through Logger5.fail. If that call returns, throw null raises a
        // NullPointerException.
        if (itemView == null) {
            Logger5.fail("itemView may not be null");
            throw null;
        }
        this.itemView = itemView;
    }

    public final void addFlags(int flags) {
        this.flags |= flags;
    }

    public final int getAdapterPosition() {
        RecyclerView rv = this.recyclerView;
        // Returns -1 while the holder is not attached to a RecyclerView; otherwise the
        // RecyclerView computes the position.
        return rv == null ? -1 : rv.getAdapterPositionFor(this);
    }

    public final int getLayoutPosition() {
        int pos = this.preLayoutPosition;
        // While preLayoutPosition is set, it holds the position from before the current shifts.
        // Once it is cleared to -1, position is used.
        return pos == -1 ? this.position : pos;
    }

    public final List getUnmodifiedPayloads() {
        // Bit 0x400, or an empty or absent payload list, means a full update, reported with the
        // shared empty list.
        if ((this.flags & 0x400) == 0) {
            ArrayList<Object> payloads = this.payloads;
            if (payloads != null && payloads.size() != 0) {
                return this.fullPayloads;
            }
        }
        return FULLUPDATE_PAYLOADS;
    }

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) != 0;
    }

    public final boolean isAttachedElsewhere() {
        return this.itemView.getParent() != null && this.itemView.getParent() != this.recyclerView;
    }

    public final boolean isBound() {
        return (this.flags & 1) != 0;
    }

    public final boolean isInvalid() {
        return (this.flags & 4) != 0;
    }

    public final boolean isRecyclable() {
        // Not recyclable while bit 0x10 is set by setIsRecyclable, or while the view has transient
        // state.
        if ((this.flags & 0x10) == 0) {
            WeakHashMap viewMap = oie.a;
            if (!this.itemView.hasTransientState()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isRemoved() {
        return (this.flags & 8) != 0;
    }

    public final boolean isScrap() {
        return this.bindingAdapter != null;
    }

    public final boolean isTmpDetached() {
        return (this.flags & 256) != 0;
    }

    public final boolean needsUpdate() {
        return (this.flags & 2) != 0;
    }

    public final void offsetPosition(int offset, boolean applyToPreLayout) {
        // The first shift after a reset records the starting position in both oldPosition and
        // preLayoutPosition. For example, position 5 shifted by 2 with applyToPreLayout false
        // leaves both at 5 and position at 7.
        if (this.oldPosition == -1) {
            this.oldPosition = this.position;
        }
        if (this.preLayoutPosition == -1) {
            this.preLayoutPosition = this.position;
        }
        if (applyToPreLayout) {
            this.preLayoutPosition += offset;
        }
        this.position += offset;
        // Marks the item's layout parameters so their insets are treated as stale.
        if (this.itemView.getLayoutParams() != null) {
            ((ListLayoutParams) this.itemView.getLayoutParams()).insetsDirty = true;
        }
    }

    public final void resetInternal() {
        this.flags = 0;
        int pos = this.position;
        if (pos != -1) {
            // lastPosition keeps the last real position across resets.
            this.lastPosition = pos;
        }
        this.position = -1;
        this.oldPosition = -1;
        this.itemId = -1L;
        this.preLayoutPosition = -1;
        this.recyclableCount = 0;
        this.shadowedHolder = null;
        this.shadowingHolder = null;
        ArrayList<Object> payloads = this.payloads;
        if (payloads != null) {
            payloads.clear();
        }
        this.flags &= -1025;
        this.scrapCount = 0;
        this.scrapIndex = -1;
        RecyclerView.clearNestedRecyclerViewIfNotNested(this);
    }

    public final void setFlags(int flags, int mask) {
        // Only the bits inside mask are replaced. For example, flags 0101 with setFlags(0010,
        // 0011) gives 0110 in binary.
        this.flags = (mask & flags) | (this.flags & (~mask));
    }

    public final void setIsRecyclable(boolean recyclable) {
        int count = this.recyclableCount;
        // Each false call increments the counter and each true call decrements it, so calls must
        // come in matched pairs.
        int newCount = recyclable ? count - 1 : count + 1;
        this.recyclableCount = newCount;
        // More true calls than false ones pin the counter at 0, log an error and leave the flags
        // unchanged.
        if (newCount < 0) {
            this.recyclableCount = 0;
            boolean debug = BuildFlags.debugEnabled;
            Log.e("View", "isRecyclable decremented below 0: unmatched pair of setIsRecyable() calls for " + this);
            return;
        }
        // Bit 0x10 is set on the first outstanding false call and cleared only when the last one
        // is matched.
        if (!recyclable && newCount == 1) {
            this.flags |= 0x10;
        } else if (recyclable && newCount == 0) {
            this.flags &= -17;
        }
    }

    public final boolean isIgnored() {
        return (this.flags & 128) != 0;
    }

    public final boolean isMoved() {
        return (this.flags & 32) != 0;
    }

    @Override
    public final String toString() {
        String sb = "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + this.position + " id=" + this.itemId + ", oldPos=" + this.oldPosition + ", pLpos:" + this.preLayoutPosition;
        StringBuilder sb2 = new StringBuilder(sb);
        if (isScrap()) {
            sb2.append(" scrap ");
            sb2.append(this.inChangeScrap ? "[changeScrap]" : "[attachedScrap]");
        }
        if (isInvalid()) {
            sb2.append(" invalid");
        }
        if (!isBound()) {
            sb2.append(" unbound");
        }
        if ((this.flags & 2) != 0) {
            sb2.append(" update");
        }
        if (isRemoved()) {
            sb2.append(" removed");
        }
        if (isIgnored()) {
            sb2.append(" ignored");
        }
        if (isTmpDetached()) {
            sb2.append(" tmpDetached");
        }
        if (!isRecyclable()) {
            sb2.append(" not recyclable(" + this.recyclableCount + ")");
        }
        // Bit 512, or an invalid holder, means the adapter position cannot be given.
        if ((this.flags & 512) != 0 || isInvalid()) {
            sb2.append(" undefined adapter position");
        }
        if (this.itemView.getParent() == null) {
            sb2.append(" no parent");
        }
        sb2.append("}");
        return sb2.toString();
    }
}
