/*
 * Builds a top bar as a FrameLayout that stacks three children: a square icon view at the left, a
 * vertical title and subtitle column, and an optional menu aligned to the right. The icon reports
 * id -1 to onItemClick, which gives an open search field the first chance to close, then forwards
 * the id to the listener while it is enabled, and otherwise finishes the parent fragment.
 * showSearch and hideSearch swap a search container in place of the title column and menu. The
 * colour setters keep the stored colours in step with the icon and the menu.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Callback8;
import unnamed.RenderHost;

/**
 * The bar at the top of a fragment: back button, title, subtitle and a menu of items; item clicks go to
 * the listener set with setActionBarMenuOnItemClick (id -1 is the back button).
 */
public class ActionBar extends FrameLayout {

    /**
     * Fallback for the back button: its finishFragment runs only when no enabled listener takes id
     * -1.
     */
    public BaseFragment parentFragment;
    public Callback8 menuOnItemClick;
    public boolean addToContainer = true;
    public boolean occupyStatusBar;
    public int backgroundColor;
    /**
     * Opaque white by default; the constructor uses it as the title and subtitle text colour, and
     * setBackButtonImage uses it as the icon tint.
     */
    public int itemsColor = 0xffffffff;
    /** The items' (back button, menu items) pressed background. */
    public int itemsBackgroundColor = Theme.getColor(Theme.keyActionBarSelector);

    /** The back button (or the icon set in its place), tinted with the items colour. */
    public final ImageView iconView;
    private final LinearLayout titleContainer;
    private final TextView titleTextView;
    private final TextView subtitleTextView;
    private ActionBarMenu menu;

    public final RenderHost resourcesProvider;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        float density = context.getResources().getDisplayMetrics().density;
        // Computed once here, so a later rotation needs onConfigurationChanged to resize the
        // children.
        int height = getCurrentActionBarHeight();
        setMinimumHeight(height);
        backgroundColor = Theme.getColor(Theme.key_actionBarDefault, resourcesProvider);
        setBackgroundColor(backgroundColor);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        // Stays hidden until a back image or drawable is set through showBackButton.
        iconView.setVisibility(GONE);
        iconView.setBackground(Theme.createSelectorDrawable(itemsBackgroundColor, 1));
        // -1 is the id that onItemClick treats as the back button.
        iconView.setOnClickListener(v -> onItemClick(-1));
        addView(iconView, new LayoutParams(height, height, Gravity.LEFT | Gravity.TOP));

        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setTextColor(itemsColor);
        titleTextView.setSingleLine(true);
        titleContainer.addView(titleTextView);
        subtitleTextView = new TextView(context);
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        subtitleTextView.setTextColor(itemsColor);
        subtitleTextView.setSingleLine(true);
        // Hidden until setSubtitle receives non-empty text, so the vertically centred column shows
        // the title alone.
        subtitleTextView.setVisibility(GONE);
        titleContainer.addView(subtitleTextView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.LEFT | Gravity.TOP);
        // With a density of 2.0 this gives a 32px margin.
        lp.leftMargin = (int) (16 * density);
        titleContainer.setLayoutParams(lp);
        addView(titleContainer);
    }

    /** A turn that the activity handles itself keeps the bar: its height follows the new orientation. */
    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int height = getCurrentActionBarHeight();
        setMinimumHeight(height);
        // The chained assignment keeps the icon square. The params are changed in place, so the
        // requestLayout call below is what applies them.
        iconView.getLayoutParams().width = iconView.getLayoutParams().height = height;
        titleContainer.getLayoutParams().height = height;
        requestLayout();
    }

    /** The bar's height: 56dp, 48dp on a phone in landscape, 64dp on a tablet. */
    public static int getCurrentActionBarHeight() {
        if (org.telegram.messenger.AndroidUtilities.isTablet()) {
            return org.telegram.messenger.AndroidUtilities.dp(64);
        }
        // The orientation comes from the system configuration, not from this view's context; on
        // tablets it is never consulted.
        android.content.res.Configuration configuration = android.content.res.Resources.getSystem().getConfiguration();
        return org.telegram.messenger.AndroidUtilities.dp(configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 48 : 56);
    }

    /** The search item whose field is open over the bar, or null. */
    public ActionBarMenu searchItem;
    /** Whether the bar shows an action mode in place of its title; this bar has none. */
    public boolean actionModeVisible;
    /** Run when the title is clicked while no search field is open; null for none. */
    public Runnable titleActionRunnable;

    /**
     * Hides the title and the menu so the search container fills the bar in their place.
     */
    void showSearch(ActionBarMenu item, View searchContainer) {
        searchItem = item;
        titleContainer.setVisibility(GONE);
        if (menu != null) {
            menu.setVisibility(GONE);
        }
        // The container is added only the first time; later calls reuse it. Its margins are
        // therefore fixed when it is first added.
        if (searchContainer.getParent() == null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP);
            // Copies the title's current margin (16dp, or 72dp once a back button is shown) so the
            // field lines up with where the title was.
            lp.leftMargin = ((LayoutParams) titleContainer.getLayoutParams()).leftMargin;
            lp.rightMargin = (int) (16 * getResources().getDisplayMetrics().density);
            addView(searchContainer, lp);
        }
        searchContainer.setVisibility(VISIBLE);
    }

    /**
     * The container stays attached and is only hidden, so the next showSearch skips the add.
     */
    void hideSearch(View searchContainer) {
        searchItem = null;
        searchContainer.setVisibility(GONE);
        titleContainer.setVisibility(VISIBLE);
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
    }

    /** Closes an open search field; true when there was one. */
    public boolean closeSearchField() {
        if (searchItem == null) {
            return false;
        }
        searchItem.closeSearch();
        return true;
    }

    /**
     * Example traces: with id -1 and a search field open, the field closes and the listener is not
     * called. With id 5 and a disabled listener, nothing happens. With id -1, no listener and a
     * parent fragment, the fragment is finished.
     */
    void onItemClick(int id) {
        if (id == -1 && closeSearchField()) {
            return;
        }
        if (menuOnItemClick != null && menuOnItemClick.isEnabled()) {
            menuOnItemClick.onAction(id);
        } else if (id == -1 && parentFragment != null) {
            parentFragment.finishFragment();
        }
    }

    public void setActionBarMenuOnItemClick(Callback8 listener) {
        menuOnItemClick = listener;
    }

    /**
     * The icon is tinted with the current itemsColor. setBackButtonDrawable below applies no tint
     * of its own.
     */
    public void setBackButtonImage(int resource) {
        iconView.setImageResource(resource);
        iconView.setColorFilter(itemsColor);
        showBackButton();
    }

    public void setBackButtonDrawable(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        showBackButton();
    }

    private void showBackButton() {
        iconView.setVisibility(VISIBLE);
        LayoutParams lp = (LayoutParams) titleContainer.getLayoutParams();
        // Moves the title to 72dp so it clears the now-visible icon; at a density of 3.0 that is
        // 216px.
        lp.leftMargin = (int) (72 * getResources().getDisplayMetrics().density);
        titleContainer.setLayoutParams(lp);
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void setSubtitle(CharSequence subtitle) {
        subtitleTextView.setText(subtitle);
        // A null or empty subtitle collapses its line rather than leaving a blank row.
        subtitleTextView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitleTextView.setTextColor(color);
    }

    /**
     * When actionMode is true the call is ignored entirely. Otherwise only the icon and the menu
     * are retinted; the title and subtitle keep their text colours.
     */
    public void setItemsColor(int color, boolean actionMode) {
        if (actionMode) {
            return;
        }
        itemsColor = color;
        iconView.setColorFilter(color);
        if (menu != null) {
            menu.setItemsColor(color);
        }
    }

    /**
     * Rebuilds the icon's pressed selector and passes the colour to the menu, unless the call is
     * for action mode.
     */
    public void setItemsBackgroundColor(int color, boolean actionMode) {
        if (!actionMode) {
            itemsBackgroundColor = color;
            iconView.setBackground(Theme.createSelectorDrawable(color, 1));
            if (menu != null) {
                menu.setItemsBackgroundColor(color);
            }
        }
    }

    public void setAllowOverlayTitle(boolean allow) {
    }

    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
    }

    public void setCastShadows(boolean value) {
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Records every background change, including the one made in the constructor, so
        // backgroundColor always matches what was last set.
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public ActionBarMenu createMenu() {
        // The menu is created lazily and only once; later calls return the same instance. Because
        // it is added after the title column, it draws above it.
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.TOP));
        }
        return menu;
    }

    /**
     * Returns null until createMenu has been called.
     */
    public ActionBarMenu getMenu() {
        return menu;
    }
}
