/*
 * FrameLayout that draws nothing of its own and forces its width to exactly the width it is
 * offered, while height follows the parent's spec; text color is passed on to the held TextView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TextBadgeLayout extends FrameLayout {
    public TextView textView;

    @Override
    public final void onDraw(Canvas canvas) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the offered size but switches the mode to EXACTLY, so an AT_MOST or UNSPECIFIED
        // width becomes fixed.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * textView must be assigned before this call, because the constructor leaves it null.
     */
    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public TextBadgeLayout(Context context) {
        super(context);
    }
}
