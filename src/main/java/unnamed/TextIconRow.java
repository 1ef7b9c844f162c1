/*
 * A fixed-height settings row with a title on the start side and a 24 by 24 icon on the end side,
 * both centered vertically. onMeasure forces a 48dp height at the width the parent offers, and
 * onDraw adds a one-pixel divider along the bottom when drawDivider is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class TextIconRow extends FrameLayout {
    public final BadgeTextView titleView;
    public final ImageView iconView;
    /**
     * When true, onDraw draws the bottom divider.
     */
    public boolean drawDivider;
    public int detachedMarker;

    public TextIconRow(Context context) {
        super(context);
        titleView = new BadgeTextView(context, false, false, false);
        titleView.getDrawable().setAnimationFlags(true, true);
        titleView.setTextSize(AndroidUtilities.dp(15.0f));
        addView(
                titleView,
                LayoutHelper.createFrame(
                    -1.0f,
                    -1.0f,
                    Gravity.START | Gravity.CENTER_VERTICAL,
                    22.0f,
                    0.0f,
                    58.0f,
                    0.0f
                )
        );
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setImageResource(R.drawable.baseline_no_encryption_24);
        addView(
                iconView,
                LayoutHelper.createFrame(
                    24.0f,
                    24.0f,
                    Gravity.END | Gravity.CENTER_VERTICAL,
                    0.0f,
                    0.0f,
                    17.0f,
                    0.0f
                )
        );
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachedMarker = Integer.MAX_VALUE;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawDivider) {
            // The divider leaves a 22dp gap at the start edge, which is on the left in
            // left-to-right layouts and on the right in RTL, and it covers the last pixel row.
            canvas.drawRect(LocaleController.isRTL ? 0.0f : (float) AndroidUtilities.dp(22.0f), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(22.0f) : 0), getMeasuredHeight(), Theme.dividerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width keeps the parent's size as exact, even under AT_MOST or UNSPECIFIED, and the
        // height is always 48dp, so children measure against fixed bounds.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48.0f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
