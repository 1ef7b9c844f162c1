package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The theme settings screen; its type says which of the theme settings it shows (the callers
 * open type 1).
 */
public class ThemeActivity extends BaseFragment {
    public final int currentType;

    public ThemeActivity(int type) {
        super();
        currentType = type;
    }

    @Override
    public View createView(Context context) {
        createBackActionBar(context);
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
