package unnamed;

import android.view.ViewGroup;

/**
 * Adds the rows of a popup menu to its layout.
 */
public final class PopupMenuItems {

    private PopupMenuItems() {
    }

    /**
     * Adds a row with the icon and text to the layout and returns it; top and bottom tell whether it
     * is the menu's first or last row (their selector corners are rounded), checkable gives it a check mark.
     */
    public static ActionItem addItem(boolean top, boolean bottom, ViewGroup layout, int icon, CharSequence text,
                                     boolean checkable, RenderHost resourcesProvider) {
        ActionItem item = new ActionItem(checkable ? 1 : 0, resourcesProvider, layout.getContext(), top, bottom);
        item.setTextAndIcon(text, icon);
        layout.addView(item);
        return item;
    }
}
