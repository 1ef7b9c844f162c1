/*
 * Exposes the first tab of a TabStripView to accessibility services as two virtual views: id 1 for
 * the tab itself and id 2 for its close icon. Hit testing, the visible-view list, node population
 * and click handling all derive from tabs.get(0) and its TabIndicator. When tabs are hidden or
 * empty, or the first tab has no indicator, no virtual view is found and the nodes are marked
 * invisible. Bounds come from getTabBounds at the indicator's offset, with the close icon's bounds
 * taken relative to the tab's left edge and vertical center.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;

public final class TabAccessibilityHelper extends ExploreByTouchBase {
    public final TabStripView tabStrip;
    /**
     * Scratch rectangles reused by every call; tabBounds is refilled from the strip before each
     * use.
     */
    public final RectF tabBounds = new RectF();
    public final Rect tabRect = new Rect();

    public TabAccessibilityHelper(TabStripView tabStrip, TabStripView parent) {
        super(parent);
        this.tabStrip = tabStrip;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        final TabStripView tabStrip = this.tabStrip;
        if (tabStrip.showsTabs) {
            ArrayList tabs = tabStrip.getTabs();
            if (!tabs.isEmpty()) {
                TabIndicator indicator = tabStrip.getIndicator(
                        (MediaItem) tabs.get(0)
                );
                if (indicator != null) {
                    tabStrip.getTabBounds(tabBounds, indicator.getOffset());
                    Rect closeButtonBounds = indicator.closeIcon.getBounds();
                    // The close icon is tested first, after moving the point into icon space by
                    // subtracting the tab's left edge and center y. For example, with tab left 100
                    // and centerY 50, a touch at 130,45 tests 30,-5 against the icon bounds.
                    if (
                            !closeButtonBounds.isEmpty() &&
                            closeButtonBounds.contains(
                                    (int) (x - tabBounds.left),
                                    (int) (y - tabBounds.centerY())
                            )
                    ) {
                        return 2;
                    } else if (tabBounds.contains(x, y)) {
                        // Otherwise any point in the tab rectangle returns 1; -1 means no virtual
                        // view.
                        return 1;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        TabStripView tabStrip = this.tabStrip;
        if (tabStrip.showsTabs) {
            ArrayList tabs = tabStrip.getTabs();
            if (!tabs.isEmpty()) {
                if (tabStrip.getIndicator(
                        (MediaItem) tabs.get(0)
                ) != null) {
                    // Both ids are reported together, and only when the first tab has an
                    // indicator.
                    list.add(1);
                    list.add(2);
                }
            }
        }
    }

    @Override
    public final boolean performAction(int virtualViewId, int action) {
        // Only action 16, the accessibility click, is handled.
        if (action != 16) {
            return false;
        }
        final TabStripView tabStrip = this.tabStrip;
        // Here showsTabs and the indicator are not consulted; only an empty tab list returns
        // false.
        ArrayList tabs = tabStrip.getTabs();
        if (!tabs.isEmpty()) {
            MediaItem item = (MediaItem) tabs.get(0);
            if (virtualViewId == 1) {
                tabStrip.onTabClicked();
                return true;
            } else if (virtualViewId == 2) {
                // Closing passes the first tab and a TabCallback of kind 2.
                tabStrip.closeTab(
                        item,
                        new TabCallback((byte) 2)
                );
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onPopulateNodeForVirtualView(
            int virtualViewId,
            AccessibilityInfoWrapper info
    ) {
        final TabStripView tabStrip = this.tabStrip;
        ArrayList list = tabStrip.getTabs();
        final MediaItem item;
        if (list.isEmpty()) {
            item = null;
        } else {
            item = (MediaItem) list.get(0);
        }
        TabIndicator indicator;
        if (item == null) {
            indicator = null;
        } else {
            indicator = tabStrip.getIndicator(item);
        }
        // The class name and action are set before the indicator check, so hidden nodes still
        // carry them.
        info.setClassName("android.widget.Button");
        info.addAction(a6.e);
        // Without an indicator, the node gets a 1x1 box at the origin and an empty description,
        // and is hidden.
        if (indicator == null) {
            tabRect.set(0, 0, 1, 1);
            info.setBoundsInParent(tabRect);
            info.setContentDescription("");
            info.setVisibleToUser(false);
            return;
        }
        tabStrip.getTabBounds(tabBounds, indicator.getOffset());
        String description = "";
        // A null title leaves the description empty, which selects the label alone below.
        if (item.getTitle() != null) {
            description = item.getTitle();
        }
        // The close node's box is the icon bounds offset by the tab's left edge and vertical
        // center, matching the hit test in getVirtualViewAt.
        if (virtualViewId == 2) {
            Rect bounds = indicator.closeIcon.getBounds();
            tabRect.set(
                    (int) (tabBounds.left + bounds.left),
                    (int) (tabBounds.centerY() + bounds.top),
                    (int) (tabBounds.left + bounds.right),
                    (int) (tabBounds.centerY() + bounds.bottom)
            );
            info.setBoundsInParent(tabRect);
            // The description is the Close string alone, or Close joined with ", " and the title.
            info.setContentDescription(TextUtils.isEmpty(description) ?
                    LocaleController.getString(R.string.Close, null) :
                    AlertPresenter.joinToString(
                            new StringBuilder(LocaleController.getString(R.string.Close, null)),
                            ", ", description));
        } else {
            // Any id other than 2 gets the full tab rectangle and the AttachGallery label,
            // combined with the title in the same way.
            tabRect.set(
                    (int) tabBounds.left,
                    (int) tabBounds.top,
                    (int) tabBounds.right,
                    (int) tabBounds.bottom
            );
            info.setBoundsInParent(tabRect);
            info.setContentDescription(TextUtils.isEmpty(description) ?
                    LocaleController.getString(R.string.AttachGallery, null) :
                    AlertPresenter.joinToString(
                            new StringBuilder(LocaleController.getString(R.string.AttachGallery, null)),
                            ", ",
                            description
                    ));
        }
    }
}
