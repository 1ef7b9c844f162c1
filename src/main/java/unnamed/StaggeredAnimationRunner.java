/*
 * Runnable that fades in one batch of added view holders and then drops the batch from the
 * adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

public final class StaggeredAnimationRunner implements Runnable 
{
    public final ArrayList items;

    public final short delay;

    public final Adapter adapter;

    public StaggeredAnimationRunner(Adapter msg, ArrayList m, long stars) {
        this.adapter = msg;
        this.items = m;
        // Narrowed to short, so values above 32767 wrap, e.g. 40000 becomes -25536.
        this.delay = (short) stars;
    }

    @Override
    public final void run() 
    {
        long startDelay = this.delay;

        ArrayList moving = this.items;
        int numChanges = moving.size();

        for (int i = 0; i < numChanges; i++) 
        {
            ViewHolder item = (ViewHolder)moving.get(i);
            View view = item.a;
            Adapter Adapter = this.adapter;
            // Each holder is recorded in runningAdditions before its animation starts.
            Adapter.runningAdditions.add(item);
            ViewPropertyAnimator animation = view.animate();
            // Every view in the batch gets the same start delay and a 180 ms fade to full alpha.
            animation.alpha(1.0F).setDuration(180L).setStartDelay(startDelay).setListener(new AnimationEndListener10(Adapter, item, view, animation)).start();
        }

        // The list is emptied before it is removed from additionBatches.
        moving.clear();
        this.adapter.additionBatches.remove(moving);
    }
}
