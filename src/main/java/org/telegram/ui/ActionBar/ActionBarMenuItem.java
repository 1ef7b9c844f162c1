package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;

/**
 * One button of an ActionBarMenu.
 */
public class ActionBarMenuItem extends ImageView {

    public final ActionBarMenu parentMenu;

    public ActionBarMenuItem(Context context, ActionBarMenu menu) {
        super(context);
        parentMenu = menu;
        setScaleType(ScaleType.CENTER);
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }
}
