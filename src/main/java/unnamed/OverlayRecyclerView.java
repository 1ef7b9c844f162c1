/*
 * List view that takes its section bounds, overlay views and paging sources from a shared
 * OverlayListOwner. It reports item type 0 for positions inside either of the owner's two sections
 * and draws the owner's overlay on top of the list's children. After each layout it asks the
 * owner's data source for more items when the owner allows it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class OverlayRecyclerView extends ItemListView {
    public final OverlayListOwner owner;
    public final boolean useSecondList;

    public OverlayRecyclerView(OverlayListOwner owner, Context context, ThemeProvider themeProvider, int mode) {
        super(context, themeProvider);
        this.owner = owner;
        this.useSecondList = mode != 0;
    }

    @Override
    public final Integer resolveItemType(int position) {
        OverlayListOwner owner = this.owner;
        // Both ranges are half-open. firstSectionStart 2 and firstSectionEnd 5 give type 0 for
        // positions 2, 3 and 4, while 5 falls through to the second range check.
        if (position < owner.firstSectionStart || position >= owner.firstSectionEnd) {
            if (position < owner.secondSectionStart || position >= owner.secondSectionEnd) {
                return super.resolveItemType(position);
            }
        }
        return 0;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The overlay is drawn after the children, so it appears above them.
        super.dispatchDraw(canvas);
        OverlayListOwner owner = this.owner;
        View container = owner.overlayContainer;
        View overlay = owner.overlayView;
        if (owner.overlayVisible && overlay != null && container != null) {
            int saveCount = canvas.save();
            // The horizontal offset adds the overlay's left within its container to the
            // container's left, and canvas save and restore undo the translate afterward.
            canvas.translate(overlay.getLeft() + container.getLeft(), container.getTop());
            overlay.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        OverlayListOwner owner = this.owner;
        owner.onListLayout();
        if (owner.customSource == null) {
            ListPair lists = owner.lists;
            // A non-zero mode from the constructor selects secondList. Without a customSource the
            // paged list loads; otherwise customLoader.loadMore(false) runs. Either call happens
            // only while canLoadMore is true.
            PagedList list = useSecondList ? lists.secondList : lists.firstList;
            if (list == null || !owner.canLoadMore()) {
                return;
            }
            list.load();
            return;
        }
        if (owner.customLoader == null || !owner.canLoadMore()) {
            return;
        }
        owner.customLoader.loadMore(false);
    }
}
