/*
 * Click handler for a tab that knows its container and index, chosen by the kind byte. Kind 0
 * treats the container as a HistorySelectorView and selects the index in it; any other kind treats
 * it as an IndicatorTabStrip and moves its ViewPager.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.HistorySelectorView;

public final class PageTabClickListener implements View.OnClickListener {

    public final byte kind;
    public final ViewGroup container;
    public final int position;

    public PageTabClickListener(ViewGroup container, int position, byte kind) {
        this.kind = kind;
        this.container = container;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        byte kind = this.kind;
        ViewGroup container = this.container;
        int position = this.position;
        switch (kind) {
            case 0:
                // The cast assumes kind 0 was only ever built with a HistorySelectorView
                // container; anything else fails with ClassCastException on click.
                HistorySelectorView view2 = (HistorySelectorView) container;
                HistorySelectorView.select(view2, position);
                // refresh runs after select, so it redraws with the new selection.
                view2.refresh();
                return;
            default:
                IndicatorTabStrip tabStrip = (IndicatorTabStrip) container;
                // A click on the tab that is already showing goes to the delegate path instead of
                // resetting the pager.
                if (tabStrip.viewPager != null && position == tabStrip.viewPager.getCurrentItem()) {
                    TabDelegate delegate = tabStrip.delegate;
                    if (delegate != null) {
                        NotificationParams params = (NotificationParams) delegate;
                        int position2 = position;
                        if (Theme.selectedTabPosition == position2 && ((TabTarget) params.target).chat != null) {
                            position2 = ((TabEntry) ((TabTarget) params.target).entries.get(position)).index;
                        }
                    }
                } else {
                    // A strip with no ViewPager attached ignores the click.
                    ViewPager viewPager = tabStrip.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
                return;
        }
    }

}
