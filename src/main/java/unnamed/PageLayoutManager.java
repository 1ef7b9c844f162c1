/*
 * Layout manager that, on each horizontal scroll, tells its holder about user-driven scrolls and
 * drives a page loader that it creates on first use. Smooth scrolling uses a TopSmoothScroller and
 * logs any failure instead of throwing it.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class PageLayoutManager extends ColumnLayoutManager {
    public final PageDataHolder fragment;

    public PageLayoutManager(PageDataHolder pageStackHolder) {
        super(5);
        this.fragment = pageStackHolder;
    }

    @Override
    public final int scrollHorizontallyBy(int n, androidx.recyclerview.widget.RecyclerView.Recycler recycler, RecyclerView.State r) {
        int scrolled = super.scrollHorizontallyBy(n, recycler, r);
        PageDataHolder f = this.fragment;
        // Scroll state 1 is RecyclerView.SCROLL_STATE_DRAGGING, so only movement dragged by the
        // user clears scrollPending and reports a user scroll.
        if (scrolled != 0 && f.recyclerView.getScrollState() == 1) {
            f.scrollPending = false;
            f.onUserScroll();
        }
        // The loader is created from the current page range the first time and then kept. Every
        // later call, including one that scrolled zero pixels, only calls update.
        if (f.pageLoader == null) {
            f.pageLoader = new PageLoader(f, f.pageData, f.pageRange.getStart(), f.pageRange.getEnd(), (byte) 0);
            f.pageLoader.start();
        }
        f.pageLoader.update();
        return scrolled;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView r, RecyclerView.State r2, int pos) {
        try {
            TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(r.getContext(), 2);
            linearSmoothScroller.a = pos;
            startSmoothScroll(linearSmoothScroller);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
