/*
 * Frame layout that sets its height to a size minus minusHeight, and optionally also minus the
 * parent's vertical padding. It prefers the parent's measured height, then the incoming height
 * spec. When the height is unspecified, it uses the tallest child, capped by the spec size.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class MinusSizeFrameLayout extends FrameLayout {
    public int minusHeight;
    public boolean minusPadding;

    public MinusSizeFrameLayout(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minusHeight = this.minusHeight;
        View view = getParent() instanceof View ? (View) getParent() : null;
        // With padding on, a minusHeight of 40 plus a top of 8 and a bottom of 8 subtracts 56.
        if (this.minusPadding && view != null) {
            minusHeight = minusHeight + view.getPaddingTop() + view.getPaddingBottom();
        }
        // Uses the parent's last measured height, so an 800 px parent gives exactly 744 here.
        // Before the parent has been measured that height is 0, so this step falls through.
        if (view != null && view.getMeasuredHeight() > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight() - minusHeight, View.MeasureSpec.EXACTLY));
            return;
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec) - minusHeight, View.MeasureSpec.EXACTLY));
            return;
        }
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY);
        measureChildren(widthSpec, heightMeasureSpec);
        int height = 0;
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            height = Math.max(height, getChildAt(i5).getMeasuredHeight());
        }
        // A zero spec size leaves the tallest child's height uncapped.
        if (size > 0) {
            height = Math.min(height, size - minusHeight);
        }
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }

    public void setMinusHeight(int minusHeight) {
        this.minusHeight = minusHeight;
    }

    public void setMinusPadding(boolean minusPadding) {
        this.minusPadding = minusPadding;
    }
}
