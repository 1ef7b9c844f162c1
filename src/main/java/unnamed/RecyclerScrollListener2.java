/*
 * Scroll listener for one section of an ActionBarSheet list. It records whether the list is
 * scrolling and, on each scroll, has the sheet update its scroll state. For vertical movement in
 * mode 0 or a list mode it resyncs the section, and it then invalidates the section's indicator
 * and overlay.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.Components.RecyclerListView;

public final class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
    public final ActionBarSheet host;
    public final SectionView section;
    public final ItemDecor dataSource;

    public RecyclerScrollListener2(ActionBarSheet actionBarSheet, SectionView sectionView, ItemDecor itemDecor) {
        this.host = actionBarSheet;
        this.section = sectionView;
        this.dataSource = itemDecor;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Any state other than 0, which is RecyclerView's idle state, counts as scrolling, so both
        // dragging and settling count.
        this.host.isScrolling = newState != 0;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ActionBarSheet actionBarSheet = this.host;
        ItemGroup[] groups = actionBarSheet.itemGroups;
        RecyclerListView recyclerListView = (RecyclerListView) recyclerView;
        // Runs on every callback, including those with dy of 0 such as the one RecyclerView sends
        // after a layout.
        actionBarSheet.updateScroll(this.section, recyclerListView, this.dataSource);
        if (dy != 0) {
            int firstMode = actionBarSheet.sections[0].mode;
            if (firstMode == 0 || firstMode == 5) {
                groups[0].items.isEmpty();
            }
        }
        // Only vertical movement resyncs the section; horizontal-only scrolls skip it.
        if (dy != 0) {
            SectionView sectionView = this.section;
            int mode = sectionView.mode;
            if (mode == 0 || ActionBarSheet.isListMode(mode)) {
                ActionBarSheet.syncSection(sectionView, groups, true);
            }
        }
        SectionView currentSection = this.section;
        currentSection.indicator.invalidateState(true);
        // The section view is redrawn only when it has an overlay, while its indicator is
        // invalidated every time.
        if (currentSection.overlay != null) {
            currentSection.invalidate();
        }
    }
}
