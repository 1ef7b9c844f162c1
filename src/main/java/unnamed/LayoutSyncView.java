/*
 * Container that, on every layout, writes its measured height into a host fragment's list top
 * padding and refreshes that list. It then smooth-scrolls the list when the fragment's shown state
 * turns true. Mode 0 casts the fragment to PickerFragment and any other mode casts it to
 * SelectorFragment; both paths run the same steps.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;

public final class LayoutSyncView extends ContainerHeightView {
    /**
     * Last shown state seen during layout; comparing against it makes the scroll fire once per
     * transition instead of on every layout pass.
     */
    public boolean expanded;
    public final BaseFragment3 fragment;
    public final byte mode;

    public LayoutSyncView(BaseFragment3 baseFragment3, Context context, RenderHost renderHost, byte mode) {
        super(context, renderHost);
        this.mode = mode;
        this.fragment = baseFragment3;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        byte b = this.mode;
        BaseFragment3 baseFragment3 = this.fragment;
        switch (b) {
            case 0:
                super.onLayout(changed, left, top, right, bottom);
                PickerFragment pickerFragment = (PickerFragment) baseFragment3;
                // Padding is the measured height plus 64dp; a 300px height at density 3 gives 300
                // + 192 = 492px.
                pickerFragment.listTopPadding = getMeasuredHeight() + AndroidUtilities.dp(64.0f);
                pickerFragment.listAdapter.refresh();
                boolean wasExpanded = this.expanded;
                boolean shown = pickerFragment.shown;
                // Equal states do nothing; a change to false only records it, and a change to true
                // also scrolls.
                if (wasExpanded != shown) {
                    this.expanded = shown;
                    if (shown) {
                        RecyclerView recyclerView = pickerFragment.listView;
                        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(pickerFragment.getContext(), 2, 0.6f);
                        // Targets adapter position 1 and lands it 36dp below the top.
                        topSmoothScroller.targetPosition = 1;
                        topSmoothScroller.topOffset = AndroidUtilities.dp(36.0f);
                        recyclerView.getLayoutManager().startSmoothScroll(topSmoothScroller);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onLayout(changed, left, top, right, bottom);
                // Any mode other than 0 assumes a SelectorFragment; another fragment type fails
                // the cast with ClassCastException.
                SelectorFragment selectorFragment = (SelectorFragment) baseFragment3;
                selectorFragment.listTopPadding = getMeasuredHeight() + AndroidUtilities.dp(64.0f);
                selectorFragment.listAdapter.refresh();
                boolean wasExpanded2 = this.expanded;
                boolean shown2 = selectorFragment.shown;
                if (wasExpanded2 != shown2) {
                    this.expanded = shown2;
                    if (shown2) {
                        RecyclerView recyclerView2 = selectorFragment.listView;
                        TopSmoothScroller topSmoothScroller2 = new TopSmoothScroller(selectorFragment.getContext(), 2, 0.6f);
                        topSmoothScroller2.targetPosition = 1;
                        topSmoothScroller2.topOffset = AndroidUtilities.dp(36.0f);
                        recyclerView2.getLayoutManager().startSmoothScroll(topSmoothScroller2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
