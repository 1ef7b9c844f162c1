/*
 * Runs once before the next frame after a list update to animate rows of a PageList. It first
 * removes itself from the owner's view tree observer, then branches on the list's adapter. For any
 * adapter other than the owner's content, search, filter and selected adapters, each row at or
 * after minPosition - 1 fades in, and a headerView with no parent is added back and faded out. For
 * those four adapters, each row whose key is marked in selectedPositions gets an entry in
 * owner.itemAppearProgress, animated from 0 to 1. Both paths delay each row by up to 100 ms
 * according to its top.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public final class PreDrawAnimator implements ViewTreeObserver.OnPreDrawListener {

    public final ActionBarSheet owner;
    public final PageList recyclerView;
    public final SparseBooleanArray selectedPositions;
    public final BaseAnimatedView headerView;
    public final int minPosition;

    public PreDrawAnimator(ActionBarSheet owner, PageList recyclerView, SparseBooleanArray selectedPositions, BaseAnimatedView headerView, int minPosition) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.selectedPositions = selectedPositions;
        this.headerView = headerView;
        this.minPosition = minPosition;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first keeps this from running again on later frames.
        owner.getViewTreeObserver().removeOnPreDrawListener(this);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        boolean isSelectDeselect = adapter == owner.contentAdapter || adapter == owner.searchAdapter || adapter == owner.filterAdapter || adapter == owner.selectedAdapter;
        if (!isSelectDeselect) {
            final int n = recyclerView.getChildCount();
            AnimatorSet animatorSet = new AnimatorSet();
            for (int i = 0; i < n; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child != headerView && recyclerView.getChildAdapterPosition(child) >= minPosition - 1) {
                    child.setAlpha(0f);
                    // The delay grows with the row's top: clamped to 0..height, it is top / height
                    // * 100 ms, so a row at 300 of 600px waits 50 ms.
                    int s = Math.min(recyclerView.getMeasuredHeight(), Math.max(0, child.getTop()));
                    int delay = (int) ((s / (float) recyclerView.getMeasuredHeight()) * 100);
                    ObjectAnimator a = ObjectAnimator.ofFloat(child, View.ALPHA, 0, 1f);
                    a.setStartDelay(delay);
                    a.setDuration(200);
                    a.addUpdateListener(new ListUpdateListener(recyclerView, (byte) 1));
                    animatorSet.playTogether(a);
                }
                // This check sits inside the row loop, but once addView gives headerView a parent,
                // later passes skip it, so the header is re-added and faded only once.
                if (headerView != null && headerView.getParent() == null) {
                    recyclerView.addView(headerView);
                    androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        // ignoreView makes the layout manager leave the re-added header alone
                        // while it fades from its current alpha to 0.
                        layoutManager.ignoreView(headerView);
                        ObjectAnimator a2 = ObjectAnimator.ofFloat(headerView, View.ALPHA, headerView.getAlpha(), 0);
                        a2.addListener(new SwitchAnimatorListener(this, layoutManager));
                        a2.addUpdateListener(new ListUpdateListener(recyclerView, (byte) 2));
                        a2.start();
                    }
                }
            }
            // The fades start together as one set, and each keeps its own start delay.
            animatorSet.start();
        } else if (selectedPositions != null) {
            final int n = recyclerView.getChildCount();
            for (int i = 0; i < n; i++) {
                View child = recyclerView.getChildAt(i);
                int position = ActionBarSheet.getItemKey(child);
                // Key 0 is skipped; a row animates only when its key is marked true in
                // selectedPositions.
                if (position != 0 && selectedPositions.get(position, false)) {
                    // Progress is set to 0 before the animator starts, so an entry exists before
                    // the first update.
                    owner.itemAppearProgress.put(position, 0f);
                    ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
                    animator.addUpdateListener(new ItemAppearUpdateListener(this, position, recyclerView));
                    animator.addListener(new TaggedAnimatorListener2(this, position, (byte) 12));
                    final int s = Math.min(recyclerView.getMeasuredHeight(), Math.max(0, child.getTop()));
                    final int delay = (int) ((s / (float) recyclerView.getMeasuredHeight()) * 100);
                    animator.setStartDelay(delay);
                    animator.setDuration(250);
                    animator.addUpdateListener(new ListUpdateListener(recyclerView, (byte) 0));
                    animator.start();
                }
                // Invalidates on each pass so the list redraws with the newly set progress values.
                recyclerView.invalidate();
            }
        }
        // Returning true lets the current frame go ahead and draw.
        return true;
    }
}
