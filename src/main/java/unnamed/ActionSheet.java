package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * The attach sheet that a chat opens: a bottom sheet over the chat's fragment, with its header,
 * the view above its pages and an extra row.
 */
public class ActionSheet extends BottomSheet {

    public final BaseFragment parentFragment;
    public View headerView;
    public View extraView;
    public View abovePager;
    public View trackedView;

    public ActionSheet(Context context, BaseFragment parentFragment, boolean forceDarkTheme, boolean showingFromDialog, boolean needFocus, RenderHost resourcesProvider) {
        super(0, resourcesProvider, context, needFocus);
        this.parentFragment = parentFragment;
        if (parentFragment != null) {
            currentAccount = parentFragment.getCurrentAccount();
        }
    }

    /** Lays the sheet's rows out again after one of them was shown or hidden. */
    public void refreshViews() {
        containerView.requestLayout();
    }
}
