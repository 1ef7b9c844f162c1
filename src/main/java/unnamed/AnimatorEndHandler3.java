/*
 * Runs the cleanup when a pager's page or tab animation finishes, and the byte given at
 * construction chooses which kind of animation ended. Every branch clears the pager's animator
 * field for that animation and drops the outgoing page held in views[1], so the pager is left with
 * a single page in views[0]. Cases 0, 1 and the default branch then call updateTabs,
 * onPagesUpdated and the listener's onPageSettled, in that order. Case 2 instead snaps the tabs
 * view straight to its finished state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorEndHandler3
extends AnimatorListenerAdapter {
    /**
     * Selects the branch in onAnimationEnd. 0 cleans up after the tabs animator, 2 removes the
     * outgoing page without caching it, and 1 or any other value does the full page-switch
     * cleanup.
     */
    public final byte type;
    public final PagerController owner;

    public AnimatorEndHandler3(PagerController pagerController, byte type) {
        this.type = type;
        this.owner = pagerController;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte type = this.type;
        PagerController pager = this.owner;
        switch (type) {
            default: {
                pager.pageAnimator = null;
                View[] views = pager.views;
                // The outgoing page is stored in viewCache under its view type before it is
                // removed. onPageSwitched runs first unless keepPages is set.
                if (views[1] != null) {
                    if (!pager.keepPages) {
                        pager.onPageSwitched();
                    }
                    pager.viewCache.put(pager.viewTypes[1], views[1]);
                    pager.removeView(views[1]);
                    // 8 is View.GONE. The slot is nulled afterwards, so a later animation end
                    // finds no second page and skips this block.
                    views[1].setVisibility(8);
                    views[1] = null;
                }
                // Both flags are reset even when views[1] was already null, so the pager never
                // stays marked as animating or swiping after an end event.
                pager.animatingSwitch = false;
                pager.swiping = false;
                View tabsView = pager.tabsView;
                if (tabsView != null) {
                    tabsView.setEnabled(true);
                }
                pager.updateTabs(false);
                pager.onPagesUpdated();
                pager.pageListener.onPageSettled();
                return;
            }
            // Unlike case 1, the outgoing page is neither cached nor hidden, swiping is left as it
            // is, and no settle callbacks run; only the tabs view is finalized.
            case 2: {
                pager.pageAnimator = null;
                View[] views = pager.views;
                View view = views[1];
                if (view != null) {
                    pager.removeView(view);
                    views[1] = null;
                }
                pager.animatingSwitch = false;
                View tabsView = pager.tabsView;
                if (tabsView == null) return;
                tabsView.setEnabled(true);
                TabsView tabs = pager.tabsView;
                tabs.animating = false;
                // Progress 1.0 marks the tab animation as complete before positions are recomputed
                // and the tabs view is redrawn.
                tabs.progress = 1.0f;
                tabs.tabsContainer.updatePositions();
                pager.tabsView.invalidate();
                return;
            }
            case 1: {
                pager.pageAnimator = null;
                View[] views = pager.views;
                if (views[1] != null) {
                    if (!pager.keepPages) {
                        pager.onPageSwitched();
                    }
                    pager.viewCache.put(pager.viewTypes[1], views[1]);
                    pager.removeView(views[1]);
                    views[1].setVisibility(8);
                    views[1] = null;
                }
                pager.animatingSwitch = false;
                pager.swiping = false;
                View tabsView = pager.tabsView;
                if (tabsView != null) {
                    tabsView.setEnabled(true);
                }
                pager.updateTabs(false);
                pager.onPagesUpdated();
                pager.pageListener.onPageSettled();
                return;
            }
            // Case 0 falls through to the tabs-animation cleanup below. Here onPageSwitched runs
            // without a keepPages check, and the remaining page is reset to offset 0.
            case 0: 
        }
        View[] views = pager.views;
        if (views[1] != null) {
            pager.onPageSwitched();
            pager.viewCache.put(pager.viewTypes[1], views[1]);
            pager.removeView(views[1]);
            pager.setPageOffset(views[0], 0.0f);
            views[1] = null;
        }
        pager.tabsAnimator = null;
        // Only this path passes true to updateTabs; the page-switch branches pass false.
        pager.updateTabs(true);
        TabsView tabsView = pager.tabsView;
        if (tabsView != null) {
            tabsView.tabsContainer.invalidate();
            pager.tabsView.tabsContainer.updatePositions();
            pager.tabsView.invalidate();
        }
        pager.onPagesUpdated();
        pager.pageListener.onPageSettled();
    }
}
