/*
 * Tab pager inside a send-as picker that blocks touches while the owner's type-0 page is
 * animating, and otherwise passes them to the base touch handling. When pages are selected or
 * scrolled, it keeps the owner's tab strip and the content of its own first two pages in step.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class TabTouchInterceptor extends BaseSearchFragment {

    public final SendAsPickerView owner;

    public TabTouchInterceptor(SendAsPickerView owner, Context context, ThemeProvider themeDelegate) {
        super(context, themeDelegate);
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wallpapersListAnimation = false;
        // Scans the owner's pager for the first non-null page of type 0 and uses only that page's
        // animation flag; with no such page, touches go through.
        for (int i = 0; i < owner.pager.viewPages.length; i++) {
            if (owner.pager.viewPages[i] != null && ((ChatPresenter) owner.pager.viewPages[i]).currentType == 0) {
                wallpapersListAnimation = ((ChatPresenter) owner.pager.viewPages[i]).content.isAnimating;
                break;
            }
        }
        if (wallpapersListAnimation) {
            // Returning false here drops the touch while that list animates.
            return false;
        }
        return processTouchEvent(event);
    }

    @Override
    public void onSelect() {
        if (viewPages[0] instanceof ChatPresenter) {
            ((ChatPresenter) viewPages[0]).content.resetScroll();
        }
    }

    @Override
    public void onPageScrolled(boolean z) {
        // The tab strip follows the pager's animated position on every scroll step, and both
        // visible pages then update their visible items.
        owner.tabsView.setSelectedTab(owner.pager.getPositionAnimated());
        if (viewPages[0] instanceof ChatPresenter) {
            ((ChatPresenter) viewPages[0]).content.updateVisible();
        }
        if (viewPages[1] instanceof ChatPresenter) {
            ((ChatPresenter) viewPages[1]).content.updateVisible();
        }
    }
}
