/*
 * Base for RecyclerView item animators that holds shared durations, interpolators, a host
 * reference and a queue of pending animations. Subclasses supply the change, end and running
 * checks. The base records a holder's pre-layout position, derives its change flags, decides view
 * reuse, clears a holder's animation links when it finishes, and replays queued PendingAnimation
 * entries through their targets.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAnimatorBase {

    public long getRemoveDuration() {
        return removeDuration;
    }
    public long getTotalDuration() {
        // Reports the longer of the move and change durations; the add, remove and animate
        // durations are not counted.
        return Math.max(moveDuration, changeDuration);
    }
    public long getAddDuration() {
        return addDuration;
    }

    /**
     * Only the left and top of the item view are kept in the returned IntPair3, as first and
     * second. The state, flags and payloads are not read.
     */
    public IntPair3 recordPreLayoutInformation(RecyclerView.State state, ItemHolder viewHolder, int changeFlags, List payloads) {
        final IntPair3 info = new IntPair3();
        View view = viewHolder.itemView;
        info.first = view.getLeft();
        info.second = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        return info;
    }

    public abstract boolean animateChange(ItemHolder oldHolder, IntPair3 preInfo, IntPair3 postInfo);

    /**
     * Starts from the holder's flag bits 2, 4 and 8 (mask 14), and an invalid holder yields just
     * 4. Otherwise, when bit 4 is clear and both positions are known and differ, 0x800 is added.
     * For example, flags 2 with old position 3 and new position 5 gives 0x802.
     */
    public static int buildFlags(ItemHolder viewHolder) {
        int flags = viewHolder.flags;
        int adapterChanges = flags & 14;
        if (viewHolder.isInvalid()) {
            return 4;
        }
        if ((flags & 4) == 0) {
            int oldPos = viewHolder.oldPosition;
            int pos = viewHolder.getAdapterPosition();
            // the item moved since the previous layout
            if (oldPos != -1 && pos != -1 && oldPos != pos) {
                adapterChanges |= 0x800;
            }
        }

        return adapterChanges;
    }


    /**
     * Reuse depends only on the item view being a ReusableItemView; payloads are ignored.
     */
    public boolean canReuseUpdatedViewHolder(ItemHolder viewHolder, List payloads) {
        return viewHolder.itemView instanceof ReusableItemView;
    }

    public final void clearViewAnimation(ItemHolder viewHolder) {
        // With no host attached, the holder is left untouched, including its recyclable state.
        if (this.recyclerView == null) {
            return;
        }
        // The host must be an ActionAdapter whose target is a RecyclerView, or one of the casts
        // throws.
        RecyclerView recycler = (RecyclerView) ((ActionAdapter) this.recyclerView).target;
        viewHolder.setIsRecyclable(true);
        View itemView = viewHolder.itemView;
        // The shadowed link is dropped only when no shadowing holder remains; shadowingHolder is
        // cleared in every case.
        if (viewHolder.shadowedHolder != null && viewHolder.shadowingHolder == null) {
            viewHolder.shadowedHolder = null;
        }
        viewHolder.shadowingHolder = null;
        // flag 16 keeps the view attached as a child
        if ((viewHolder.flags & 16) == 0 && !recycler.removeAnimatingView(itemView) && viewHolder.isTmpDetached()) {
            // The view is detached only when the RecyclerView did not remove it as an animating
            // view and the holder is temporarily detached.
            recycler.removeDetachedView(itemView, false);
        }
    }

    public abstract void endAnimation(ItemHolder viewHolder);
    public abstract void endAllAnimations();
    public abstract boolean isRunning();

    public final void runPendingAnimations() {
        // Entries are dispatched in list order with their pre and post info and false. The list is
        // then emptied, so an immediate second call does nothing. pendingInfos must be non-null.
        ArrayList pendingInfos = this.pendingInfos;
        int size = pendingInfos.size();
        for (int i = 0; i < size; i++) {
            PendingAnimation pending = (PendingAnimation) pendingInfos.get(i);
            pending.target.dispatch(pending.holder, pending.preInfo, pending.postInfo, false);
        }
        pendingInfos.clear();
    }

    public abstract void endAnimations();

    public final void setAllDurations(long value) {
        // The long is narrowed to a short, so values above 32767 wrap: 40000 becomes -25536.
        // startDelay is left unchanged.
        short castValue = (short) value;
        removeDuration = castValue;
        addDuration = castValue;
        animateDuration = castValue;
        moveDuration = castValue;
        changeDuration = castValue;
    }

    /**
     * All four interpolator fields receive the same instance; there is no change interpolator to
     * set.
     */
    public final void setAllInterpolators(Interpolator interpolator) {
        defaultInterpolator = interpolator;
        addInterpolator = interpolator;
        moveInterpolator = interpolator;
        removeInterpolator = interpolator;
    }

    /**
     * Stored as shorts, so each duration tops out at 32767.
     */
    public short addDuration;
    public short removeDuration;
    public short animateDuration;
    public short moveDuration;
    public short changeDuration;

    public short startDelay;

    public Interpolator defaultInterpolator;
    public Interpolator addInterpolator;
    public Interpolator moveInterpolator;
    public Interpolator removeInterpolator;

    public RecyclerHost recyclerView;
    /**
     * Holds PendingAnimation entries until runPendingAnimations drains it.
     */
    public ArrayList pendingInfos;

}
