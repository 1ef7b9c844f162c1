package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The row of item buttons at the right of an ActionBar; a click reports the item's id to the bar.
 */
public class ActionBarMenu extends LinearLayout {

    public final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
        setOrientation(HORIZONTAL);
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext(), this);
        item.setTag(id);
        if (icon != 0) {
            item.setIcon(icon);
            item.setColorFilter(parentActionBar.itemsColor);
        }
        item.setOnClickListener(v -> parentActionBar.onItemClick(id));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        addView(item, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        return item;
    }

    void setItemsColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                ((ImageView) getChildAt(i)).setColorFilter(color);
            }
        }
    }
}
