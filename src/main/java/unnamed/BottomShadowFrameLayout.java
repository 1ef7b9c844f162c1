/*
 * Lays out a bar exactly 40dp tall and as wide as its width spec allows, and draws shadowDrawable
 * across its bottom 3dp.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

final public class BottomShadowFrameLayout extends FrameLayout {
    public Drawable shadowDrawable;
    public TextView textView;

    public BottomShadowFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // shadowDrawable must be assigned before the first draw; its bounds are reset on every
        // draw to follow size changes.
        Drawable drawable = this.shadowDrawable;
        drawable.setBounds(0, getMeasuredHeight() - AndroidUtilities.dp(3.0f), getMeasuredWidth(), getMeasuredHeight());
        drawable.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec's size is used in EXACTLY mode whatever the incoming mode, so the bar
        // fills the offered width.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        AndroidUtilities.dp(40.0f), MeasureSpec.EXACTLY));
    }

    /**
     * textView must be assigned before this is called.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
