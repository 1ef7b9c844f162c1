/*
 * Adapts ScrollableHeader to one of two hosts, chosen by the constructor and recorded in mode.
 * Mode 0 wraps an ActionBarView, and updateHeaderState shows its header bar or hides its footer
 * bar. Mode 1 wraps an ActionBarHost and forces an exact measured height. updateHeaderState casts
 * target to ActionBarView, so it may only be called on a mode 0 instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

public final class ActionBarWrapper extends ScrollableHeader {

    public final byte mode;
    public final Object target;

    public ActionBarWrapper(ActionBarView actionBar, Context context, ActionBarView headerParent, CounterHolder headerCounter, OptionsHolder counterDrawable) {
        super(context, headerParent, headerCounter, counterDrawable);
        mode = 0;
        target = actionBar;
    }

    public ActionBarWrapper(ActionBarHost panelHost, Context context, BaseFragment parent) {
        super(context, parent, null, null);
        mode = 1;
        target = panelHost;
    }

    @Override
    public final void onMeasure(int width, int height) {
        switch (mode) {
            case 1: {
                // The height becomes the host's availableHeight minus the action bar height and
                // the status bar height, measured EXACTLY, and the height spec passed in is
                // ignored; e.g. 1900 - 168 - 72 gives 1660 px.
                super.onMeasure(width, View.MeasureSpec.makeMeasureSpec(((ActionBarHost) target).availableHeight - ActionBar.getCurrentActionBarHeight() - AndroidUtilities.statusBarHeight, View.MeasureSpec.EXACTLY));
            } break;
            default: {
                super.onMeasure(width, height);
            } break;
        }
    }

    public final void updateHeaderState(boolean useSecondary) {
        ActionBarView actionBar = (ActionBarView) target;
        if (useSecondary) {
            // The animator may be absent, and the header bar is shown either way.
            ValueAnimator2 headerAnimator = actionBar.headerAnimator;
            if (headerAnimator != null)
                headerAnimator.animateTo(true, true);
            ActionBarView.getHeaderBar(actionBar).show();
        } else {
            ActionBarView.getFooterBar(actionBar).hide();
        }
    }
}
