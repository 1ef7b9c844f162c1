/*
 * Shows a bottom sheet that pages through the views held in listeners with a TaggedPager. The
 * pager's adapter is attached only on the first show(), and adapterSet marks that point: views
 * added before it are simply stored, while views added after it rebuild the pages and tabs. A
 * position set through setPosition is kept in pendingPosition and applied again after each show().
 * Back presses step one page back and close the sheet only from the first page. An optional footer
 * is pinned to the bottom.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.LayoutHelper;

public final class PagedBottomSheet2 extends BottomSheet {

    public final TaggedPager viewPager;
    public final ArrayList listeners;
    public boolean adapterSet;
    public Integer pendingPosition;
    public FrameLayout footerContainer;
    
    public PagedBottomSheet2(Context context, RenderHost host, View... views) {
        super(1, host, context, true);
        listeners = new ArrayList();
        List list = Arrays.asList(views);
        if (list != null) {
            listeners.addAll(list);
        }
        containerView = new SheetLayout(this, context);
        viewPager = new TaggedPager((byte) 3, context, this);
        // The bottom padding here is dropped to zero once a footer is set.
        viewPager.setPadding(sidePadding, 0, sidePadding, AndroidUtilities.bottomPadding);
        containerView.addView(viewPager, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.FILL));
    }
    
    @Override
    public final boolean isAtFirstPage() {

        return viewPager.getCurrentPosition() == 0;
    }
    
    @Override
    public final boolean shouldInterceptTouch(MotionEvent ev) {

        // Touches are intercepted only on page 0, so at position 2 this returns false.
        return viewPager.getCurrentPosition() == 0;
    }
    
    public final void addListener(SheetContainer view) {

        listeners.add(view);
        // Before the first show() there is no adapter yet, so the new view is only recorded and
        // gets picked up when the adapter is created.
        if (adapterSet) {
            viewPager.rebuildPages(false);
            viewPager.updateTabs(false);
        }
    }
    
    public final void setPosition(int position) {

        // Stored so that show() can apply the position again once the adapter exists.
        pendingPosition = position;
        updatePosition(position);
        onPositionChanged(position);
        containerView.invalidate();
    }
    
    public final void setFooter(LinearLayout layout) {

        // The first call creates the bottom-pinned container, and later calls replace its content,
        // so there is never more than one footer.
        if (footerContainer == null) {
            footerContainer = new FrameLayout(getContext());
            footerContainer.setClipChildren(false);
            footerContainer.setClipToPadding(false);
            containerView.addView(footerContainer, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            footerContainer.removeAllViews();
        }
        footerContainer.addView(layout, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The footer takes the bottom space, so the navigation bar padding from the constructor is
        // removed.
        viewPager.setPadding(sidePadding, 0, sidePadding, 0);
        containerView.requestLayout();
    }
    
    @Override
    public final void onBackPressed() {

        // At page 0 the sheet's normal back handling runs; otherwise, for example from page 2,
        // each non-null page view is recycled and the pager scrolls to page 1.
        if (viewPager.getCurrentPosition() <= 0) {
            super.onBackPressed();
        } else {
            final PagerController pager = viewPager;
            final View[] pages = pager.getViewPages();
            int i = 0;
            while(true){
                if (i >= pages.length){
                    break;
                }
                final View view = pages[i];
                if (view != null) {
                    AndroidUtilities.recycleView(view);
                }
                i++;
            }
            pager.scrollToPosition(pager.getCurrentPosition() - 1);
        }
    }
    
    @Override
    public final void show() {

        // Runs only once, so showing the sheet again keeps the same adapter.
        if (!adapterSet) {
            adapterSet = true;
            final SheetPageAdapter adapter = new SheetPageAdapter(this, (byte) 3);
            viewPager.setAdapter(adapter);
        }
        super.show();
        // Applied after super.show() so that the position lands on pages the adapter has already
        // built.
        if (pendingPosition != null) {
            restorePosition(pendingPosition);
        }
    }
}
