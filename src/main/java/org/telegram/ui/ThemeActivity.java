package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.R;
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
        if (actionBar == null) {
            actionBar = createActionBar(context);
            actionBar.parentFragment = this;
        }
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
