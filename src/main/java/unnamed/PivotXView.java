package unnamed;

import android.content.Context;
import android.view.View;

public final class PivotXView extends View {
    public final byte mode;
    public final Integer pivotX;

    public PivotXView(Context context, Integer num, byte b) {
        super(context);
        this.mode = b;
        this.pivotX = num;
    }

    /**
     * Both modes behave the same. The pivot is applied after measuring; a null pivotX leaves the
     * default pivot.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        if (this.mode == 0) {
            super.onMeasure(i, i2);
            if (this.pivotX != null) {
                setPivotX(this.pivotX.intValue());
            }
        } else {
            super.onMeasure(i, i2);
            if (this.pivotX != null) {
                setPivotX(this.pivotX.intValue());
            }
        }
    }
}
