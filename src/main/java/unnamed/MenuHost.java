/*
 * Operations a view must provide to host a popup menu overlay over its action bar items. These
 * cover showing the overlay, querying its visibility and animation state, hit-testing touches
 * against the menu, reporting frosted-glass progress, and supplying colours, dimensions, resources
 * and the views the overlay attaches to.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarMenu;

public interface MenuHost {
    void showMenuOverlay(MenuPopupView overlay, ActionBarMenu items);
    boolean isMenuShowing();
    boolean isMenuVisible();
    boolean isMenuDismissing();
    boolean isMenuAnimating();
    boolean canShowMenu();

    /**
     * Checks whether a touch inside the given button bounds belongs to the menu.
     */
    boolean isTouchInMenu(ActionBarMenu menu, RectF buttonBounds);

    void setMenuGlassFrostedProgress(float progress);

    ColorSource2 getMenuGlassColorProvider();
    ColorSource2 getButtonsGlassColorProvider();
    int getButtonsGlassBackgroundColor();
    int getMenuDimAlpha();
    int getMenuMaxHeight();
    int getMenuRise();
    int getMenuExtraBelow();
    int getMenuAnchorTint();
    RenderHost getMenuResourcesProvider();
    MenuPopupView getOpenMenuOverlay();
    View getMenuHostView();
    View getMenuView();
    ButtonDrawable createMenuOverlay(MenuPopupView popupView);
}
