/*
 * A FrameLayout that is always measured at exactly the width it is offered: any width spec mode
 * becomes EXACTLY with the same size, while the height spec passes through untouched.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class FixedWidthFrameLayout extends FrameLayout {

    public AnimatedDrawable4 toolbar;

    public FixedWidthFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(width, heightMeasureSpec);
    }
}
