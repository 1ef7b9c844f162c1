/*
 * View that, after the normal measure pass, sets its horizontal pivot to the given Integer when
 * one was supplied. A null pivotX keeps the default pivot, and both modes behave the same.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PivotXView extends View {
    public final byte mode;
    public final Integer pivotX;

    public PivotXView(Context context, Integer pivotX, byte mode) {
        super(context);
        this.mode = mode;
        this.pivotX = pivotX;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.mode == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The pivot is set again on every measure, so it survives a remeasure.
            if (this.pivotX != null) {
                setPivotX(this.pivotX.intValue());
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.pivotX != null) {
                setPivotX(this.pivotX.intValue());
            }
        }
    }
}
