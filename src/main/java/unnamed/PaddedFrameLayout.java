/*
 * A frame layout whose measured height is fixed at 44dp plus its vertical padding, whatever height
 * constraint the parent passes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class PaddedFrameLayout extends FrameLayout {
    public ValueAnimator slideAnimator;
    public ValueAnimator fadeAnimator;
    public ModeView2 helper;
    public FrameLayout contentFrame;
    public String title;
    public Boolean visible;
    public float progress;
    public LoadingButton header;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is reset on every measure pass to 5dp sideways and 8dp top and bottom,
        // overwriting padding set anywhere else.
        setPadding(AndroidUtilities.dp(5.0f), AndroidUtilities.dp(8.0f), AndroidUtilities.dp(5.0f), AndroidUtilities.dp(8.0f));
        // Height becomes exact: 8dp + 8dp + 44dp gives 60dp, while the width keeps the parent's
        // spec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(getPaddingBottom() + getPaddingTop() + AndroidUtilities.dp(44.0f), View.MeasureSpec.EXACTLY));
    }

    public PaddedFrameLayout(Context context) {
        super(context);
    }
}
