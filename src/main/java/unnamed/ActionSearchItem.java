/*
 * Adapts an action bar menu item to a search bar, keeping no search text or expanded state of its
 * own. Opening, closing, text, hint, caption, search field and popup overlay calls all pass
 * through to the SearchActionBar held in parentMenu.config. The item keeps only its own
 * search-field flag, listener, visibility and saved enabled state. setVisibility sends every
 * change except INVISIBLE through updateVisibility, which asks the parent to lay out again after
 * each change.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class ActionSearchItem extends ActionBarMenu {
    /**
     * Owning tab layout; its config field is the search bar that holds the real search state.
     */
    public final PillTabLayout parentMenu;
    public SearchSheetListener searchListener;
    /**
     * Set once by setIsSearchField and never cleared here. It marks this item as a search field;
     * it differs from the bar's own searchActive, which tells whether search is expanded.
     */
    public boolean searchActive;
    /**
     * Last visibility requested through updateVisibility; it can be false while the view is still
     * VISIBLE during an animated hide.
     */
    public boolean visible = true;
    /**
     * Enabled state saved when the item is hidden, so that showing it again restores it instead of
     * always enabling it.
     */
    public boolean enabledState = true;

    public ActionSearchItem(Context context, PillTabLayout parentMenu, int menuId, int itemId, boolean smallIcon, RenderHost renderHost) {
        super(context, null, menuId, itemId, smallIcon, renderHost);
        this.parentMenu = parentMenu;
        // The delegate gets the same parent, so menu callbacks reach the shared search bar.
        setDelegate(new SearchItemDelegate(parentMenu));
    }

    /**
     * Forwards the current search field of the shared bar, not a field owned by this item, to the
     * listener if one is set.
     */
    @Override
    public final void notifySearchListener() {
        SearchSheetListener searchSheetListener = this.searchListener;
        if (searchSheetListener != null) {
            searchSheetListener.onTextChanged(getSearchField());
        }
    }

    @Override
    public final void openSearch(boolean animated) {
        this.parentMenu.config.openSearch(animated, true);
    }

    @Override
    public final ActionBarMenu setSearchListener(SearchSheetListener listener) {
        this.searchListener = listener;
        return this;
    }

    /**
     * Both entry points end in setIsSearchField, so marking the item and registering it with the
     * bar happen in one place.
     */
    @Override
    public final ActionBarMenu setSearchable() {
        setIsSearchField();
        return this;
    }

    @Override
    public final ActionBarMenu setIsSearchField() {
        this.searchActive = true;
        // Registers this item with the bar, which is how later bar-driven calls find it.
        this.parentMenu.config.setSearchItem(this);
        return this;
    }

    @Override
    public final void setSearchFieldText(CharSequence text, boolean animated) {
        this.parentMenu.config.setSearchFieldText(text);
    }

    /**
     * Flips the bar's state. If search is active it closes and returns false; otherwise it returns
     * whatever openSearch reports. The show argument is passed through as the animation flag.
     */
    @Override
    public final boolean toggleSearch(boolean show) {
        SearchActionBar searchActionBar = this.parentMenu.config;
        if (searchActionBar.searchActive) {
            searchActionBar.closeSearch(show);
            return false;
        }
        return searchActionBar.openSearch(show, true);
    }

    /**
     * Finishes a hide that updateVisibility left pending for an animated layout: GONE (8) is
     * applied only while the item is still marked not visible.
     */
    public final void hideIfNotVisible() {
        if (!this.visible) {
            super.setVisibility(8);
        }
    }

    /**
     * False only when the parent is right-to-left and the bar's action mode is not active; in
     * left-to-right layouts search can always be shown.
     */
    @Override
    public final boolean canShowSearch() {
        PillTabLayout parentMenu = this.parentMenu;
        return !parentMenu.rightToLeft || parentMenu.config.isActionModeActive();
    }

    @Override
    public final void clearSearchText() {
        this.parentMenu.config.setSearchFieldText("");
    }

    @Override
    public final boolean isSearchField() {
        return this.searchActive;
    }

    /**
     * Both expanded and active read the same bar flag, so they always agree.
     */
    @Override
    public final boolean isSearchExpanded() {
        return this.parentMenu.config.searchActive;
    }

    @Override
    public final boolean isSearchActive() {
        return this.parentMenu.config.searchActive;
    }

    public PillTabLayout getParentMenu() {
        return this.parentMenu;
    }

    @Override
    public EditTextBoldCursor getSearchField() {
        return this.parentMenu.config.getSearchField();
    }

    public SearchSheetListener getSearchListener() {
        return this.searchListener;
    }

    @Override
    public MenuPopupView getSubMenuOverlay() {
        return this.parentMenu.config.getMenuOverlay();
    }

    @Override
    public MenuHost getSubMenuOverlayHost() {
        return this.parentMenu.config;
    }

    @Override
    public void setSearchFieldCaption(CharSequence caption) {
        this.parentMenu.config.setSearchFieldCaption(caption);
    }

    @Override
    public void setSearchFieldHint(CharSequence hint) {
        this.parentMenu.config.setSearchFieldHint(hint);
        setContentDescription(hint);
    }

    /**
     * parentMenu is null if this runs before the constructor assigns it, as from the superclass
     * constructor, so the plain view call is used then; INVISIBLE (4) also skips the tracked
     * logic. The change is animated only if the parent is laid out, the bar is visible to the
     * user, and the layout is left-to-right or action mode is showing with a positive factor.
     */
    @Override
    public void setVisibility(int visibility) {
        PillTabLayout pillTabLayout = this.parentMenu;
        if (pillTabLayout == null || visibility == 4) {
            super.setVisibility(visibility);
            return;
        }
        boolean z = visibility == 0;
        SearchActionBar searchActionBar = pillTabLayout.config;
        updateVisibility(z, pillTabLayout.isLaidOut() && searchActionBar.isVisibleToUser() && (!pillTabLayout.rightToLeft || (searchActionBar.isActionModeActive() && searchActionBar.getActionModeFactor() > 0.0f)));
    }

    /**
     * If the state changes, showing restores the saved enabled state and makes the view VISIBLE.
     * Hiding saves and clears enabled, and sets GONE at once unless an animated hide is possible
     * with both views laid out. If the state is unchanged, an unanimated hide still forces GONE,
     * and a show makes sure the view is VISIBLE.
     */
    public final void updateVisibility(boolean visible, boolean animated) {
        PillTabLayout pillTabLayout = this.parentMenu;
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) {
                setEnabled(this.enabledState);
                super.setVisibility(0);
            } else {
                this.enabledState = isEnabled();
                setEnabled(false);
                if (!animated || !isLaidOut() || !pillTabLayout.isLaidOut()) {
                    super.setVisibility(8);
                }
            }
            // Without animation, or when the bar is off screen, the parent is flagged so its next
            // layout is handled as a first layout.
            if (!animated || !pillTabLayout.config.isVisibleToUser()) {
                pillTabLayout.firstLayout = true;
            }
            pillTabLayout.requestLayout();
            return;
        }
        // Repeated hide with animated false: the view may still be VISIBLE from an earlier
        // deferred hide, so it is forced GONE and laid out again.
        if (!visible && !animated && getVisibility() != 8) {
            super.setVisibility(8);
            pillTabLayout.firstLayout = true;
            pillTabLayout.requestLayout();
        } else if (visible && getVisibility() != 0) {
            super.setVisibility(0);
        }
    }
}
