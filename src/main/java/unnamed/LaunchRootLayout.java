/*
 * Root layout of the launch activity that measures and places its left, right and popup layouts
 * and its two fullscreen views. onMeasure gives each child an exact size: in two-pane mode the
 * width is split at a centre offset computed from the insets, and in single-pane mode the left
 * view takes the full width. onLayout then places the children at the same split. The windowInsets
 * field feeds both passes, and the measuring flag swallows layout requests made during measuring.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;

import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.LaunchActivity;

public final class LaunchRootLayout extends RelativeLayout {
    public final LaunchActivity activity;
    public boolean measuring;
    /**
     * Starts as NONE, so a measure pass that runs before any insets arrive treats every inset as
     * zero.
     */
    public Insets windowInsets = Insets.NONE;

    public LaunchRootLayout(LaunchActivity launchActivity, LaunchActivity context) {
        super(context);
        this.activity = launchActivity;
        // Registers an insets listener bound to this layout; the insets are read in both the
        // measure and layout passes.
        InsetsListener dispatchInsetsListener = new InsetsListener(this, (byte) 12);
        WeakHashMap weakHashMap = oie.a;
        ViewElevationUtil.setInsetsListener(this, dispatchInsetsListener);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The popup layout paints its background before any child draws; when it is null, this
        // step is skipped.
        ActionBarLayout actionBarLayout = this.activity.popupLayout;
        if (actionBarLayout != null) {
            actionBarLayout.drawBackground(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int measuredWidth = getMeasuredWidth();
        getMeasuredHeight();
        LaunchActivity launchActivity = this.activity;
        if (!launchActivity.singlePaneMode) {
            Insets contentInsets = this.windowInsets;
            // Uses the same offset that onMeasure used as the left view's width, so the right view
            // starts exactly where the left view ends.
            int calculateCenterOffset = AndroidUtilities.calculateCenterOffset(measuredWidth, contentInsets.left, contentInsets.right);
            launchActivity.leftLayout.getView().layout(0, 0, launchActivity.leftLayout.getView().getMeasuredWidth(), launchActivity.leftLayout.getView().getMeasuredHeight());
            launchActivity.rightLayout.getView().layout(calculateCenterOffset, 0, launchActivity.rightLayout.getView().getMeasuredWidth() + calculateCenterOffset, launchActivity.rightLayout.getView().getMeasuredHeight());
        } else {
            launchActivity.leftLayout.getView().layout(0, 0, launchActivity.leftLayout.getView().getMeasuredWidth(), launchActivity.leftLayout.getView().getMeasuredHeight());
        }
        // Centres the popup horizontally (a width of 1000 with a 500 popup gives a left edge of
        // 250) and places it 8dp below the top inset.
        int measuredWidth2 = (measuredWidth - launchActivity.popupLayout.getView().getMeasuredWidth()) / 2;
        int dp = AndroidUtilities.dp(8.0f) + this.windowInsets.top;
        launchActivity.popupLayout.getView().layout(measuredWidth2, dp, launchActivity.popupLayout.getView().getMeasuredWidth() + measuredWidth2, launchActivity.popupLayout.getView().getMeasuredHeight() + dp);
        View view = launchActivity.firstFullscreenView;
        view.layout(0, 0, view.getMeasuredWidth(), launchActivity.firstFullscreenView.getMeasuredHeight());
        View view2 = launchActivity.secondFullscreenView;
        view2.layout(0, 0, view2.getMeasuredWidth(), launchActivity.secondFullscreenView.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stays true for the whole measure pass, so requestLayout calls from children are
        // swallowed by the override below; it must be reset at the end.
        this.measuring = true;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(size, size2);
        String str = LaunchActivity.TAG;
        LaunchActivity launchActivity = this.activity;
        // Schedule a relayout once the pane mode no longer matches the current configuration
        if (launchActivity.singlePaneMode == (!AndroidUtilities.isDebug && (!AndroidUtilities.isTabletLayout() || launchActivity.getResources().getConfiguration().orientation == 2))) {
            if (!launchActivity.relayoutScheduled) {
                launchActivity.relayoutScheduled = true;
                AndroidUtilities.runOnUIThread(new VisibilityTask2(this, (byte) 5));
            }
        }

        if (!launchActivity.singlePaneMode) {
            Insets contentInsets = this.windowInsets;
            int calculateCenterOffset = AndroidUtilities.calculateCenterOffset(size, contentInsets.left, contentInsets.right);
            launchActivity.leftLayout.getView().measure(MeasureSpec.makeMeasureSpec(calculateCenterOffset, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
            launchActivity.rightLayout.getView().measure(MeasureSpec.makeMeasureSpec(size - calculateCenterOffset, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
        } else {
            launchActivity.leftLayout.getView().measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
        }
        launchActivity.firstFullscreenView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
        launchActivity.secondFullscreenView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
        // Popup width is the smaller of 500dp and the width minus 16dp, which leaves 8dp on each
        // side of narrow screens; its height is the full height minus the top and bottom insets
        // and 16dp.
        launchActivity.popupLayout.getView().measure(MeasureSpec.makeMeasureSpec(Math.min(AndroidUtilities.dp(500.0f), size - AndroidUtilities.dp(16.0f)), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2 - this.windowInsets.top - this.windowInsets.bottom - AndroidUtilities.dp(16.0f), MeasureSpec.EXACTLY));
        this.measuring = false;
    }

    @Override
    public final void requestLayout() {
        // Ignoring requests during measuring keeps child measuring from scheduling another layout
        // pass.
        if (this.measuring) {
            return;
        }
        super.requestLayout();
    }
}
