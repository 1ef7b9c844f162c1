/*
 * A page of a two-page swipe host that reports swipe progress to the host's tabs whenever it is
 * moved horizontally.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class SwipeablePageLayout extends FrameLayout {
    public final SwipeHost host;
    public SwipeablePageLayout(SwipeHost host, Context context) {
        super(context); this.host = host;
    }
    @Override public final void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        SwipeablePageLayout[] pagerPages = host.pages;
        // Progress is sent only while the host is swiping and only from the page in slot 0.
        if (host.swiping && pagerPages[0] == this) {
            // при свайпе
            float t = Math.abs(pagerPages[0].getTranslationX()) / pagerPages[0].getMeasuredWidth();
            host.tabs.setScrollProgress(t, pagerPages[1].index);
        }
    }
    public int index;
    public org.telegram.ui.ActionBar.BaseFragment actionBar;
    public ChildPanelView scroller;
    public FrameLayout container;
    public org.telegram.ui.ActionBar.ActionBar actionBarLayout;
    public KindTaggedView controller;
}
