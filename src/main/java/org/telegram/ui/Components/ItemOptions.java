/*
 * Builds a popup menu by adding text rows, each with an optional start icon, and grey gaps to one
 * layout. It then shows that layout in a popup window dropped down from the anchor, or from the
 * container when there is no anchor. Builder calls return this, so they chain before show.
 * popupWindow is the shared state: show does nothing while it is set, and dismiss, which each
 * row's tap calls first, clears it.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

import unnamed.BackKeyHandler;
import unnamed.ClippedPopupLayout;
import unnamed.RenderHost;

/**
 * A popup list of actions shown at a view: each item has an icon and a text; a tap closes the
 * popup and runs the item's action.
 */
public class ItemOptions {

    public final ViewGroup container;
    public final RenderHost resourcesProvider;
    public final View anchor;
    public final ActionBarPopupWindow.ActionBarPopupWindowLayout layout;
    /**
     * Set by show and cleared by dismiss; a non-null value makes show return early.
     */
    public ActionBarPopupWindow popupWindow;
    /** The most the popup's layout may measure in height, 0 for no limit. */
    public int maxPopupHeight;
    private View lastItem;
    private int gravity = Gravity.END;
    private float translateX;
    private float translateY;

    /**
     * A null anchor needs a non-null container, since both the context and the show position then
     * come from the container.
     */
    public ItemOptions(ViewGroup container, RenderHost resourcesProvider, View anchor, boolean dim, boolean blur, boolean swipeBack) {
        this.container = container;
        this.resourcesProvider = resourcesProvider;
        this.anchor = anchor;
        Context context = anchor != null ? anchor.getContext() : container.getContext();
        layout = new ClippedPopupLayout(this, context, resourcesProvider, 0);
        layout.setDispatchKeyEventListener(new BackKeyHandler(this, (byte) 0));
    }

    public static ItemOptions create(ViewGroup container, View anchor) {
        return new ItemOptions(container, null, anchor, false, false, false);
    }

    public static ItemOptions create(ViewGroup container, RenderHost resourcesProvider, View anchor) {
        return new ItemOptions(container, resourcesProvider, anchor, false, false, false);
    }

    public static ItemOptions create(ViewGroup container, RenderHost resourcesProvider, View anchor, boolean dim) {
        return new ItemOptions(container, resourcesProvider, anchor, dim, false, false);
    }

    /**
     * Falls back to the fragment's layout container when fragmentView is not a ViewGroup.
     */
    public static ItemOptions create(BaseFragment fragment, View anchor) {
        ViewGroup container = fragment.fragmentView instanceof ViewGroup ? (ViewGroup) fragment.fragmentView : fragment.getLayoutContainer();
        return new ItemOptions(container, fragment.getResourceProvider(), anchor, false, false, false);
    }

    private int dp(float value) {
        // Rounds up, so at density 2.75 dp(18) is ceil(49.5) = 50 px.
        return (int) Math.ceil(layout.getResources().getDisplayMetrics().density * value);
    }

    /** Adds an item; a red item is in the destructive colour. */
    public ItemOptions addItem(int iconResId, CharSequence text, Runnable onClick, boolean red) {
        TextView item = new TextView(layout.getContext());
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        item.setTextColor(Theme.getColor(red ? Theme.KEY_DESTRUCTIVE_TEXT : Theme.keyMenuItemText, resourcesProvider));
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinHeight(dp(48));
        item.setPadding(dp(18), 0, dp(18), 0);
        if (iconResId != 0) {
            item.setCompoundDrawablesRelativeWithIntrinsicBounds(iconResId, 0, 0, 0);
            item.setCompoundDrawablePadding(dp(16));
        }
        item.setBackground(Theme.getSelectorDrawable(false));
        // Dismissing before running the action means the action sees popupWindow as null, so it
        // can show this menu or another one.
        item.setOnClickListener(v -> {
            dismiss();
            if (onClick != null) {
                onClick.run();
            }
        });
        layout.addView(item);
        // Only rows update lastItem; gaps added afterwards leave it pointing at the last row.
        lastItem = item;
        return this;
    }

    public ItemOptions add(int iconResId, CharSequence text, Runnable onClick, boolean red) {
        return addItem(iconResId, text, onClick, red);
    }

    public ItemOptions addGap() {
        View gap = new View(layout.getContext());
        gap.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray, resourcesProvider));
        layout.addView(gap, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        return this;
    }

    public View getLastItem() {
        return lastItem;
    }

    public ItemOptions setGravity(int value) {
        gravity = value;
        return this;
    }

    public ItemOptions translate(float x, float y) {
        // Offsets add up across calls: translate(8, 0) twice gives an x offset of 16, which show
        // casts to int.
        translateX += x;
        translateY += y;
        return this;
    }

    public ItemOptions show() {
        // A second show while the window is set, or a show when the layout counts no items,
        // returns without building a window.
        if (popupWindow != null || layout.getItemsCount() == 0) {
            return this;
        }
        popupWindow = new ActionBarPopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View at = anchor != null ? anchor : container;
        // Offsets and gravity are read here, so translate and setGravity must be called before
        // show to take effect.
        popupWindow.showAsDropDown(at, (int) translateX, (int) translateY, gravity);
        return this;
    }

    public void dismiss() {
        if (popupWindow != null) {
            // Clearing the field lets a later show build a fresh window over the same layout;
            // calling dismiss with nothing showing does nothing.
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
