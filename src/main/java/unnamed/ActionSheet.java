package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;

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
    // The sheet's parts, set by the code that lays it out and read by its animations.
    public View titleView;
    public View topView;
    public View bottomView;
    public View bottomBar;
    public View footerView;
    public View shadowView;
    public View dimView;
    public View stateView;
    public View overlayView;
    public View panelView;
    public View overlayPanel;
    public View collapsedPanel;
    public View expandedPanel;
    public View hintAnchor;
    public ActionBarMenu actionMenu;
    public ChatAttachAlertPhotoLayout photoLayout;
    public AnimatorSet animatorSet;
    /** The running show or hide animation of the top and bottom parts. */
    public Animator visibilityAnimator;
    /** The cells whose measured offset follows the panel, by position. */
    public final SparseArray<View> cellViews = new SparseArray<>();
    public boolean topViewPinned;
    public boolean useFullHeight;
    public boolean cancelable;
    /** The keyboard stays as it is when the sheet closes. */
    public boolean keepKeyboard;
    /** The animations still running; the bottom bar hides only when none is. */
    public int pendingCount;
    public boolean isExpanded;
    public boolean isFullscreen;
    public boolean panelShown;
    public boolean panelVisible;
    public boolean closing;
    public boolean dismissing;
    /** Opened on its own rather than from a chat's attach button. */
    public boolean standalone;
    /** The bot whose page is shown, or 0. */
    public long botDialogId;
    public int topPadding;
    /** The list's scroll offsets: [0] the current one, [1] the one the outline follows. */
    public int[] scrollOffsets = new int[2];
    public float scrollOffsetY;
    public float contentOffsetY;
    // The caption: its length in code points against the limit.
    public int codePointCount;
    public int maxCaptionLength;
    public boolean captionWithinLimit = true;
    public boolean captionModeLocked;

    public ActionSheet(Context context, BaseFragment parentFragment, boolean forceDarkTheme, boolean showingFromDialog, boolean needFocus, RenderHost resourcesProvider) {
        super(0, resourcesProvider, context, needFocus);
        this.parentFragment = parentFragment;
        if (parentFragment != null) {
            currentAccount = parentFragment.getCurrentAccount();
        }
    }

    /** Closing goes through dismissInternal, where subclasses clean up after the sheet. */
    @Override
    public void dismiss() {
        dismissInternal();
    }

    public void dismissInternal() {
        super.dismiss();
    }

    public void close() {
        dismiss();
    }

    public void close(boolean animated) {
        dismiss();
    }

    /** Builds the sheet's window without showing it. */
    public void prepare() {
        create();
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

    public void setContentAlpha(float alpha) {
        containerView.setAlpha(alpha);
    }

    public void updateLayout() {
        containerView.requestLayout();
    }

    public void updateLayout(boolean animated) {
        containerView.requestLayout();
    }

    /** Lays the sheet's rows out again after one of them was shown or hidden. */
    public void refreshViews() {
        containerView.requestLayout();
    }
}
