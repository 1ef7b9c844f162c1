/*
 * SelectionScreen subclass that adds behaviour to scrollToTop. After the superclass work, it
 * scrolls the host's recycler to position 0 once. It collapses the host's sheet when getCount() is
 * 0, the selected count before the call was non-zero and pendingCount is not positive.
 */
package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopTask2 extends SelectionScreen {
    public final ReactionHeaderHolder host;
    public final AnimatedPanel listener;
    public final Activity activity;

    public ScrollToTopTask2(ReactionHeaderHolder host, Activity activity, AnimatedPanel iBottomPagerDataSource,
                            int firstValue, int secondValue, ru3 itemAnimator,
                            boolean flag, AnimatedPanel iBottomPagerListener, Activity ownerActivity) {
        // Assigned before super(...), so any override the superclass constructor calls already
        // sees them.
        this.host = host;
        this.listener = iBottomPagerListener;
        this.activity = ownerActivity;
        super(activity, iBottomPagerDataSource, firstValue, secondValue, itemAnimator, flag);
    }

    @Override
    public final void scrollToTop() {
        // Read before super.scrollToTop(), so the check below uses the count from before that
        // call.
        int previousSelectedCount = selectedCount;
        super.scrollToTop();
        ListSheetHost host = this.host;
        // scrolledToTop is set only once a recycler exists, so a call made without one tries again
        // next time.
        if (!host.scrolledToTop) {
            RecyclerView recyclerView = host.recycler;
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                host.scrolledToTop = true;
            }
        }
        if (getCount() == 0) {
            if (previousSelectedCount != 0) {
                if (pendingCount > 0) {
                    return;
                }
                host.sheet.setExpanded(false, false);
            }
        }
    }
}
