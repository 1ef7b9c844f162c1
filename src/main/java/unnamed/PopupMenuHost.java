package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.Components.ItemOptions;

// MenuHost for ActionBar popup drop-downs shown as a glass menu. attachMenu
// captures the popup's container, view and menu; the MenuHost queries below
// then answer for that popup.
public final class PopupMenuHost implements MenuHost {

    // The attached popup menu and the FrameLayout container hosting it.
    public MenuPopupView openMenu;
    public FrameLayout menuContainer;
    public View menuView;
    public boolean buttonsHidden;

    // Whether the attached menu was opened frosted.
    public boolean frosted;

    public final HeaderInsetController glassHost;
    public final SpacingModel colorProvider;
    public final RenderHost settings;
    public final int cornerInset;

    public PopupMenuHost(
            HeaderInsetController glassHost,
            SpacingModel colorProvider,
            RenderHost settings,
            int cornerInset
    ) {
        this.glassHost = glassHost;
        this.colorProvider = colorProvider;
        this.settings = settings;
        this.cornerInset = cornerInset;
    }

    // -- render facts ---------------------------------------------------------

    @Override
    public boolean canShowMenu() {
        return true;
    }

    @Override
    public View getMenuHostView() {
        // Null until the first successful attachMenu.
        return menuContainer;
    }

    @Override
    public View getMenuView() {
        return menuView;
    }

    @Override
    public RenderHost getMenuResourcesProvider() {
        return settings;
    }

    @Override
    public ColorSource2 getMenuGlassColorProvider() {
        return colorProvider;
    }

    @Override
    public ColorSource2 getButtonsGlassColorProvider() {
        return colorProvider;
    }

    @Override
    public int getButtonsGlassBackgroundColor() {
        // The buttons' background color is read from the same colorProvider that both glass color
        // getters return.
        return colorProvider.measureSpacing(colorProvider.bottomSpacing);
    }

    @Override
    public int getMenuAnchorTint() {
        return 0;
    }

    @Override
    public int getMenuDimAlpha() {
        return -1;
    }

    // -- menu state -----------------------------------------------------------

    @Override
    public boolean isMenuShowing() {
        return false;
    }

    @Override
    public boolean isMenuDismissing() {
        return true;
    }

    @Override
    public boolean isMenuAnimating() {
        // Reports the frosted flag passed to the last successful attachMenu.
        return frosted;
    }

    @Override
    public boolean isMenuVisible() {
        return true;
    }

    // The container is hidden while an overlay is open and shown again once it is gone.
    @Override
    public void onMenuOverlayChanged(MenuPopupView overlay, ActionBarMenu menu) {
        buttonsHidden = overlay != null;
        // INVISIBLE rather than GONE keeps the container's size, so the views around it do not
        // shift while an overlay is open.
        menuContainer.setVisibility(buttonsHidden ? View.INVISIBLE : View.VISIBLE);
    }

    // The open menu is only reported while the buttons are hidden.
    @Override
    public MenuPopupView getOpenMenuOverlay() {
        return buttonsHidden ? openMenu : null;
    }

    @Override
    public ButtonDrawable createMenuOverlay(MenuPopupView menu) {
        // The overlay button uses colorProvider, so its glass matches the menu and buttons.
        ButtonDrawable d = glassHost.secondaryBehavior.createButton(menu, null, false);
        d.setColorSource(colorProvider);
        // 23dp, e.g. 69px at a density of 3.
        ActionNames.setCornerRadius(d, AndroidUtilities.dp(23f), 6f);
        return d;
    }

    @Override
    public int getMenuMaxHeight() {
        return 0;
    }

    @Override
    public int getMenuRise() {
        // 8dp, e.g. 24px at a density of 3.
        return AndroidUtilities.dp(8f);
    }

    @Override
    public int getMenuExtraBelow() {
        return 0;
    }

    @Override
    public void setMenuGlassFrostedProgress(float progress) {
        GlassFrostEffect frostEffect = glassHost.frostEffect;
        // Without a frost effect the progress is dropped.
        if (frostEffect != null) frostEffect.setProgress(progress);
    }

    // -- touch / dismiss ------------------------------------------------------

    // Touches count as inside the menu within the container inset by cornerInset
    // on every side.
    @Override
    public boolean isTouchInMenu(ActionBarMenu menu, RectF bounds) {
        int inset = cornerInset;
        // bounds is an output. For a 300x200 container and cornerInset 12 it becomes (12, 12, 288,
        // 188). The result is true on every call.
        bounds.set(inset, inset, menuContainer.getWidth() - inset, menuContainer.getHeight() - inset);
        return true;
    }

    // -- attach ---------------------------------------------------------------

    // Captures the popup's container, view and menu and shows the menu inside the
    // popup layout. Refuses a missing or dismissing menu, a container that is not
    // attached or not yet measured, and a popup without an ActionBarPopupWindowLayout.
    public boolean attachMenu(FrameLayout container, View view, boolean frosted, MenuPopupView menu, ItemOptions window) {
        // Only menu is null-checked, so container and window must be non-null. menu is tested for
        // null before menu.dismissing is read.
        if (menu != null && !menu.dismissing && container.isAttachedToWindow() && container.getWidth() > 0
                && window.popupLayout instanceof ActionBarPopupWindow.ActionBarPopupWindowLayout) {
            // A container superseded while the buttons are hidden is made visible again.
            if (buttonsHidden && menuContainer != null && menuContainer != container) {
                menuContainer.setVisibility(View.VISIBLE);
            }
            // The state is stored before menu.show, because show receives this host and its
            // queries must already answer for the new popup.
            menuContainer = container;
            this.menuView = view;
            this.frosted = frosted;
            this.openMenu = menu;
            // This replaces any onDismiss already set on the window.
            window.onDismiss = new ShowEndRunnable(menu, (byte) 1);
            menu.show(this, null, (ActionBarPopupWindow.ActionBarPopupWindowLayout) window.popupLayout);
            return true;
        }
        return false;
    }
}
