/*
 * One class serves as the bar's menu row and as each item: addItem makes a child of the same
 * class, with this row as parentMenu, an icon view and a click handler. A click takes the first
 * path that applies: a search item opens its field, an item with sub items builds and shows an
 * ActionBarPopupWindow of rows, and any other item reports its id through
 * parentActionBar.onItemClick. setIsSearchField builds the search field, a spinner and their
 * container once; toggleSearch hands that container to the bar's showSearch and closeSearch takes
 * it back with hideSearch. searchOpen is the shared state that gates text callbacks and decides
 * whether a toggle opens or closes.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.ui.Components.EditTextBoldCursor;

import unnamed.RenderHost;

/**
 * The menu at the end of an ActionBar, and each item in it (the callers name both ActionBarMenu): the bar's
 * menu holds items; an item shows an icon, may open a popup of sub items, or may be the search item that
 * turns the bar into a search field. A click reports the item's id to the bar's listener.
 */
public class ActionBarMenu extends LinearLayout {

    /** Told when the search field opens, closes and changes. */
    public abstract static class SearchListener {
        public void onSearchExpand() {
        }

        /**
         * Returning false keeps an open search field from closing when toggled.
         */
        public boolean canCollapseSearch() {
            return true;
        }

        public void onSearchCollapse() {
        }

        public void onTextChanged(EditText editText) {
        }

        public void onSearchPressed(EditText editText) {
        }
    }

    /**
     * The bar every row and item reports to; each item gets the same bar as the row that made it.
     */
    public final ActionBar parentActionBar;
    /**
     * Null for the bar's own row; for an item, the row that created it.
     */
    public final ActionBarMenu parentMenu;
    /**
     * Null on the row itself; set only on items made by addItem.
     */
    public ImageView iconView;
    /**
     * Also stored as the view tag, which getItem looks up.
     */
    public int id;

    public boolean isSearchField;
    public SearchListener searchListener;
    public EditTextBoldCursor searchField;
    public boolean searchOpen;
    private FrameLayout searchContainer;
    private ProgressBar searchProgress;

    /**
     * Each entry is {id, icon resource or 0, text}; showSubItems casts by position, so this order
     * has to hold.
     */
    private final ArrayList<Object[]> subItems = new ArrayList<>();
    /**
     * The latest popup shown, kept so a row's click can close it.
     */
    private ActionBarPopupWindow popupWindow;

    /** The bar's menu. */
    public ActionBarMenu(Context context, ActionBar actionBar) {
        this(context, actionBar, null);
    }

    private ActionBarMenu(Context context, ActionBar actionBar, ActionBarMenu parentMenu) {
        super(context);
        this.parentActionBar = actionBar;
        this.parentMenu = parentMenu;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private int dp(float value) {
        // Rounds up: at density 2.625, 18 gives 47.25 and so 48 pixels.
        return (int) Math.ceil(getResources().getDisplayMetrics().density * value);
    }

    public ActionBarMenu addItem(int id, int icon) {
        return addItem(id, icon, (RenderHost) null);
    }

    public ActionBarMenu addItem(int id, int icon, RenderHost resourcesProvider) {
        // Built through the private constructor, so the item's parentMenu is this row and it
        // shares the same bar.
        ActionBarMenu item = new ActionBarMenu(getContext(), parentActionBar, this);
        item.id = id;
        // The tag is the boxed id, which findViewWithTag matches by equals in getItem.
        item.setTag(id);
        item.iconView = new ImageView(getContext());
        item.iconView.setScaleType(ImageView.ScaleType.CENTER);
        // Icon 0 leaves the image empty until setIcon is called.
        if (icon != 0) {
            item.iconView.setImageResource(icon);
        }
        // Colors are taken from the bar when the item is made; later changes go through
        // setItemsColor and setItemsBackgroundColor.
        item.iconView.setColorFilter(parentActionBar.itemsColor);
        item.addView(item.iconView, new LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        item.setBackground(Theme.createSelectorDrawable(parentActionBar.itemsBackgroundColor, 1));
        item.setOnClickListener(v -> item.onClick());
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return item;
    }

    /** An item of the given width in pixels, described by contentDescription for accessibility. */
    public ActionBarMenu addItemWithWidth(int id, int icon, int width, CharSequence contentDescription) {
        // addItem already added the item with a 48dp icon, so both the item's and the icon's
        // widths are overwritten with the given pixel width.
        ActionBarMenu item = addItem(id, icon);
        item.getLayoutParams().width = width;
        item.iconView.getLayoutParams().width = width;
        item.setContentDescription(contentDescription);
        return item;
    }

    public ActionBarMenu getItem(int id) {
        // Searches this view and its descendants; null if no view carries the id or the match is
        // not a menu item.
        View view = findViewWithTag(id);
        return view instanceof ActionBarMenu ? (ActionBarMenu) view : null;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setIcon(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    void setItemsBackgroundColor(int color) {
        // Only direct children, that is this row's items, are restyled; other views are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionBarMenu) {
                getChildAt(i).setBackground(Theme.createSelectorDrawable(color, 1));
            }
        }
    }

    void setItemsColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionBarMenu && ((ActionBarMenu) child).iconView != null) {
                ((ActionBarMenu) child).iconView.setColorFilter(color);
            }
        }
    }

    /** Adds a row to the popup this item opens; a click on the row reports its id. */
    public void addSubItem(int id, int icon, CharSequence text) {
        // Rows are only stored here; showSubItems builds their views on each open, so rows added
        // later show up next time.
        subItems.add(new Object[]{id, icon, text});
    }

    public void addSubItem(int id, CharSequence text) {
        addSubItem(id, 0, text);
    }

    private void onClick() {
        // Search is checked first, so a search item that also has sub items still opens search.
        if (isSearchField) {
            openSearch(true);
        } else if (!subItems.isEmpty()) {
            showSubItems();
        } else if (parentActionBar != null) {
            parentActionBar.onItemClick(id);
        }
    }

    private void showSubItems() {
        ActionBarPopupWindow.ActionBarPopupWindowLayout layout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(getContext(), null);
        for (Object[] sub : subItems) {
            TextView row = new TextView(getContext());
            row.setText((CharSequence) sub[2]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(Theme.getColor(Theme.keyMenuItemText));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(48));
            row.setMinWidth(dp(196));
            row.setPadding(dp(18), 0, dp(18), 0);
            // A nonzero icon is drawn at the start side of the text, which follows the layout
            // direction.
            if ((int) sub[1] != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds((int) sub[1], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(16));
            }
            row.setBackground(Theme.getSelectorDrawable(false));
            // Copied into a final local so each row's lambda reports its own id.
            final int subId = (int) sub[0];
            row.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (parentActionBar != null) {
                    parentActionBar.onItemClick(subId);
                }
            });
            layout.addView(row);
        }
        // A new window on each open; the field then points only at the newest one.
        popupWindow = new ActionBarPopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // showAsDropDown places the popup under the anchor, so an offset of minus the item's
        // height lifts its top to the item's top.
        popupWindow.showAsDropDown(this, 0, -getHeight());
    }

    /** Makes this item the search item: a click opens a search field over the bar. */
    public ActionBarMenu setIsSearchField(boolean value) {
        // Turning it off keeps the built views; it only stops clicks from opening search and makes
        // toggleSearch refuse.
        isSearchField = value;
        // The views are created on the first true and reused by every later call.
        if (value && searchField == null) {
            searchField = new EditTextBoldCursor(getContext());
            searchField.setSingleLine(true);
            searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            searchField.setTextColor(Theme.getColor(Theme.keyActionBarSearchText));
            searchField.setHintTextColor(Theme.getColor(Theme.keyActionBarSearchHint));
            searchField.setBackground(null);
            searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (searchListener != null && searchOpen) {
                        searchListener.onTextChanged(searchField);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            searchField.setOnEditorActionListener((v, actionId, event) -> {
                // Covers the keyboard's search action and a hardware Enter key; for an IME action
                // the event can be null, hence the check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (searchListener != null) {
                        searchListener.onSearchPressed(searchField);
                    }
                    return true;
                }
                return false;
            });
            // The field and a hidden 24dp spinner at its end share this container, which
            // toggleSearch passes to the bar.
            searchContainer = new FrameLayout(getContext());
            searchContainer.addView(searchField, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            searchProgress = new ProgressBar(getContext());
            searchProgress.setVisibility(GONE);
            searchContainer.addView(searchProgress, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return this;
    }

    public void enableSearch() {
        setIsSearchField(true);
    }

    public EditTextBoldCursor getSearchField() {
        // Makes this item a search item as a side effect, so the field returned is never null.
        setIsSearchField(true);
        return searchField;
    }

    public void setSearchFieldHint(CharSequence hint) {
        getSearchField().setHint(hint);
    }

    public void setSearchFieldText(CharSequence text) {
        setSearchFieldText(text, false);
    }

    public void setSearchFieldText(CharSequence text, boolean animated) {
        // Moves the cursor to the end of the new text; for null text the selection is left as
        // setText left it.
        getSearchField().setText(text);
        if (text != null) {
            searchField.setSelection(text.length());
        }
    }

    public void setShowSearchProgress(boolean show) {
        // No effect before the item becomes a search item, since the spinner does not exist yet.
        if (searchProgress != null) {
            searchProgress.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public boolean isSearchFieldVisible() {
        return searchOpen;
    }

    /** Opens the search field over the bar; an open field stays open. */
    public void openSearch(boolean openKeyboard) {
        if (!searchOpen) {
            toggleSearch(openKeyboard);
        }
    }

    public boolean toggleSearch(boolean openKeyboard) {
        // Refused unless this is a search item with a parent bar.
        if (!isSearchField || parentActionBar == null) {
            return false;
        }
        // An open field is closed unless the listener vetoes; both paths return false, so true
        // means only that the field was opened.
        if (searchOpen) {
            if (searchListener != null && !searchListener.canCollapseSearch()) {
                return false;
            }
            closeSearch();
            return false;
        }
        searchOpen = true;
        parentActionBar.showSearch(this, searchContainer);
        searchField.requestFocus();
        // Focus is always taken; the keyboard is asked for only when openKeyboard is set.
        if (openKeyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchField, 0);
            }
        }
        if (searchListener != null) {
            searchListener.onSearchExpand();
        }
        return true;
    }

    /**
     * Expects the search views to exist and parentActionBar to be set, as they are when reached
     * from toggleSearch.
     */
    void closeSearch() {
        searchOpen = false;
        // Cleared after searchOpen is false, so this reset sends no onTextChanged to the listener.
        searchField.setText("");
        parentActionBar.hideSearch(searchContainer);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        }
        if (searchListener != null) {
            searchListener.onSearchCollapse();
        }
    }
}
