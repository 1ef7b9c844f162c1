/*
 * Forwards pager scroll and selection events to a TabLayout that is held weakly. It remembers the
 * last two scroll-state values to decide whether the tab indicator and selected tab should move.
 * onPageScrollStateChanged must record states for the other two callbacks to judge correctly.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener implements PageScrollListener {

    /**
     * A weak reference lets the TabLayout be collected. Each callback then does nothing once it is
     * gone.
     */
    public final WeakReference layoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabLayoutPageListener(TabLayout layout) {
        super();
        this.layoutRef = new WeakReference<>(layout);
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout layout = (TabLayout) layoutRef.get();
        // Returns early if the layout is gone, the tab is already selected, or the position is
        // past the last tab.
        if (layout == null || layout.getSelectedTabPosition() == position || position >= layout.getTabCount()) {
            return;
        }

        int i = this.scrollState;
        // Allowed when the current state is 0, or when it is 2 and was reached straight from 0. It
        // is false for 2 after 1.
        boolean allowSelected = i == 0 || i == 2 && this.previousScrollState == 0;

        final TabLayout.Tab tab;
        // Negative positions pass the earlier check, so they are caught here and a null tab is
        // passed.
        if (position >= 0 && position < layout.getTabCount()) {
            tab = layout.getTabAt(position);
        } else {
            tab = null;
        }

        layout.selectTab(tab, allowSelected);
    }

    @Override
    public final void onPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
        TabLayout layout = (TabLayout) layoutRef.get();
        if (layout != null) {
            int i = this.scrollState;
            // With state 2 the indicator moves only if the previous state was 1, and the selected
            // tab view only if the previous state was not 0. Any other state updates both.
            boolean updateIndicator = i != 2 || this.previousScrollState == 1;
            boolean updateSelectedTabView = i != 2 || this.previousScrollState != 0;

            layout.setScrollPosition(position, positionOffset, updateIndicator, updateSelectedTabView);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
    }
}
