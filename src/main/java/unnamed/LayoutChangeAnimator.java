/*
 * One-shot layout listener that animates a list from its old contents to its new ones. After the
 * list lays out, it records the new children and matches them to old views through the host's
 * viewsByKey map by item key. Matched old views are dropped from the leftover list. Unmatched old
 * views are kept attached and hidden from the layout manager. It then derives a travel distance
 * and starts a 0→1 animator; the update listener moves old and new views, and an end listener
 * receives the new views. State shared through host: viewsByKey, animator, viewTracker,
 * layoutManager.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class LayoutChangeAnimator implements View.OnLayoutChangeListener {
    public final ValueAnimatorCallback callback;
    public final AnimationHolder host;
    public final RecyclerView.Adapter adapter;
    public final ArrayList views;
    public final boolean upward;

    public LayoutChangeAnimator(AnimationHolder host, RecyclerView.Adapter adapter, ArrayList views, boolean upward, ValueAnimatorCallback callback) {
        this.host = host;
        this.adapter = adapter;
        this.views = views;
        this.upward = upward;
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AnimationHolder host = this.host;
        HashMap viewsByKey = (HashMap) host.viewsByKey;
        AnimatedListView listView = (AnimatedListView) host.listView;
        // Unregisters first, so each registration drives exactly one transition.
        listView.removeOnLayoutChangeListener(this);
        ArrayList newViews = new ArrayList<>();
        listView.stopScroll();
        int childCount = listView.getChildCount();
        // minTop and maxBottom start at 0, so only children above the top edge lower minTop and
        // only children reaching below 0 raise maxBottom.
        int minTop = 0;
        int maxBottom = 0;
        int offset = 0;
        boolean matched = false;
        ArrayList views = this.views;
        for (int index = 0; index < childCount; index++) {
            View child = listView.getChildAt(index);
            newViews.add(child);
            if (child.getTop() < minTop) {
                minTop = child.getTop();
            }
            if (child.getBottom() > maxBottom) {
                maxBottom = child.getBottom();
            }
            if (child instanceof AnimatableItemView) {
                ((AnimatableItemView) child).setTransitionState(true, false);
            }
            RecyclerView.Adapter adapter = this.adapter;
            // Old and new views are matched only when the adapter has stable keys or the host
            // forces key matching. Otherwise every old view stays a leftover.
            if (adapter != null && (adapter.hasStableKeys || host.matchByKey)) {
                long key = adapter.getItemKey(listView.getChildAdapterPosition(child));
                if (viewsByKey.containsKey(key)) {
                    View oldView = (View) viewsByKey.get(key);
                    if (oldView != null) {
                        if (oldView instanceof AnimatableItemView) {
                            ((AnimatableItemView) oldView).setTransitionState(false, false);
                        }
                        // A matched old view leaves the leftover list and the tracker. Offset
                        // keeps the last nonzero top difference, which later sets the distance
                        // when no leftovers remain.
                        views.remove(oldView);
                        ViewTracker tracker = (ViewTracker) host.viewTracker;
                        if (tracker != null) {
                            tracker.release(oldView);
                        }
                        int delta = child.getTop() - oldView.getTop();
                        if (delta != 0) {
                            offset = delta;
                        }
                        matched = true;
                    }
                }
            }
        }
        // Cleared so the next transition starts with an empty key map.
        viewsByKey.clear();
        int size = views.size();
        int maxOldBottom = 0;
        // MAX_VALUE is a sentinel. If there are no leftover old views, oldTopEdge falls back to 0.
        int minOldTop = Integer.MAX_VALUE;
        for (int i = 0; i < size; i++) {
            View oldView = (View) views.get(i);
            int viewBottom = oldView.getBottom();
            int viewTop = oldView.getTop();
            if (viewBottom > maxOldBottom) {
                maxOldBottom = viewBottom;
            }
            if (viewTop < minOldTop) {
                minOldTop = viewTop;
            }
            // A detached old view is re-added and flagged with ignoreView, so the layout manager
            // neither scraps nor recycles it while it animates out.
            if (oldView.getParent() == null) {
                listView.addView(oldView);
                ((androidx.recyclerview.widget.LinearLayoutManager) host.layoutManager).ignoreView(oldView);
            }
            if (oldView instanceof AnimatableItemView) {
                ((AnimatableItemView) oldView).setTransitionState(true, true);
            }
        }
        int oldTopEdge = minOldTop == Integer.MAX_VALUE ? 0 : minOldTop;
        ViewTracker tracker = (ViewTracker) host.viewTracker;
        if (tracker != null) {
            tracker.finish();
        }
        int distance;
        // Upward: distance = -minTop + maxOldBottom; for example, minTop -120 and maxOldBottom 400
        // give 520. Downward: distance = (maxBottom - height) + (height - oldTopEdge); for
        // example, height 1000, maxBottom 1200 and oldTopEdge 300 give 200 + 700 = 900.
        if (views.isEmpty()) {
            distance = Math.abs(offset);
        } else {
            int shift;
            if (this.upward) {
                shift = -minTop;
            } else {
                maxOldBottom = listView.getHeight() - oldTopEdge;
                shift = maxBottom - listView.getHeight();
            }
            distance = shift + maxOldBottom;
        }
        int paddingBottom = listView.getPaddingBottom();
        Animator previous = (ValueAnimator) host.animator;
        // Listeners are removed before cancel, so the old animation's end listener does not run on
        // top of this transition.
        if (previous != null) {
            previous.removeAllListeners();
            ((ValueAnimator) host.animator).cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        host.animator = animator;
        animator.addUpdateListener(new LayoutChangeUpdateListener(this, views, this.upward, distance, paddingBottom, newViews));
        ((ValueAnimator) host.animator).addListener(new AnimationEndListener(this, newViews, (byte) 6));
        // A transition with a key match uses a fixed duration: 150 ms with the quick interpolator
        // in fast mode, or 600 ms otherwise. Without a match, the duration scales with distance
        // against the list height and is clamped to 300–1300 ms; for example, a computed 250
        // becomes 300 and 2000 becomes 1300.
        long minDuration = 300L;
        if (host.fastAnimation) {
            if (matched) {
                ((ValueAnimator) host.animator).setDuration(150L);
                ((ValueAnimator) host.animator).setInterpolator(Interpolators2.QUICK);
            } else {
                long computed = (long) AnimationMath.scale(distance, listView.getMeasuredHeight(), 1.0f, 200.0f);
                long duration = Math.min(computed >= 300L ? computed : minDuration, 1300L);
                ((ValueAnimator) host.animator).setDuration(duration);
                ((ValueAnimator) host.animator).setInterpolator(Interpolators2.STANDARD);
            }
        } else {
            long duration;
            if (matched) {
                duration = 600L;
            } else {
                long computed = (long) AnimationMath.scale(distance, listView.getMeasuredHeight(), 1.0f, 200.0f);
                duration = Math.min(computed >= 300L ? computed : minDuration, 1300L);
            }
            ((ValueAnimator) host.animator).setDuration(duration);
            ((ValueAnimator) host.animator).setInterpolator(Interpolators2.STANDARD);
        }
        ((ValueAnimator) host.animator).start();
    }
}
