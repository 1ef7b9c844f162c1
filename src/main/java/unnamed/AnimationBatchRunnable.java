/*
 * Runs one pending batch of item animations for its owner and then drops the batch. In mode 0 the
 * list holds move records, each started through the owner and kept in its move cache. In any other
 * mode it holds view holders that animate to full alpha and scale with staggered delays. Both
 * modes empty the list and take it out of the owner's matching list of pending batches.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AnimationBatchRunnable implements Runnable {
    /**
     * 0 selects the move branch; every other value runs the staggered fade-and-scale branch.
     */
    public final byte mode;
    public final ArrayList items;
    public final ru3 owner;

    public AnimationBatchRunnable(ru3 owner, ArrayList list, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = list;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                int i0 = 0;
                int len = this.items.size();
                while (i0 < len) {
                    MoveInfo info = (MoveInfo)this.items.get(i0++);
                    this.owner.animateMoveImpl(info.holder, info);
                    this.owner.moveCache.add(info);
                }

                this.items.clear();
                this.owner.moveAnimationLists.remove(this.items);
                break;
            default:
                // The first pass finds the smallest order in the batch, so delays count from the
                // earliest holder.
                int order = Integer.MAX_VALUE;

                for(int i = this.items.size() - 1; i >= 0; --i) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)this.items.get(i);
                    order = Math.min(order, holder.getOrder());
                }

                // Stagger the start of each animation by its order
                for(int i = this.items.size() - 1; i >= 0; --i) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)this.items.get(i);
                    int relativeOrder = holder.getOrder() - order;
                    // The delay grows by owner.flags per order step: orders 5, 6 and 8 give
                    // relative orders 0, 1 and 3, so delays of 0, flags and 3×flags milliseconds.
                    long startDelay = (long)relativeOrder * this.owner.flags;
                    View view = holder.itemView;
                    ViewPropertyAnimator animation = view.animate();
                    this.owner.fadeOutAnimations.add(holder);
                    animation.alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(this.owner.h()).setStartDelay(startDelay).setInterpolator(this.owner.defaultInterpolator);
                    animation.setUpdateListener(new ItemUpdateListener(this.owner, holder, (byte)1));
                    animation.setListener(new ItemAnimatorListener(this.owner, holder, view, animation)).start();
                }

                this.items.clear();
                this.owner.removeAnimationLists.remove(this.items);
        }

    }
}
