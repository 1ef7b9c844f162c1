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
    public final void onMeasure(int i, int i2) {
        int i3 = this.minusHeight;
        View view = getParent() instanceof View ? (View) getParent() : null;
        if (this.minusPadding && view != null) {
            i3 = i3 + view.getPaddingTop() + view.getPaddingBottom();
        }
        if (view != null && view.getMeasuredHeight() > 0) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight() - i3, View.MeasureSpec.EXACTLY));
            return;
        }
        if (View.MeasureSpec.getMode(i2) != View.MeasureSpec.UNSPECIFIED) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i2) - i3, View.MeasureSpec.EXACTLY));
            return;
        }
        int size = View.MeasureSpec.getSize(i2);
        int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i), View.MeasureSpec.EXACTLY);
        measureChildren(iMakeMeasureSpec, i2);
        int i4 = 0;
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            i4 = Math.max(i4, getChildAt(i5).getMeasuredHeight());
        }
        if (size > 0) {
            i4 = Math.min(i4, size - i3);
        }
        super.onMeasure(iMakeMeasureSpec, View.MeasureSpec.makeMeasureSpec(i4, View.MeasureSpec.EXACTLY));
    }

    public void setMinusHeight(int i) {
        this.minusHeight = i;
    }

    public void setMinusPadding(boolean z) {
        this.minusPadding = z;
    }
}
