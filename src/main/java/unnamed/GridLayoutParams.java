/*
 * Layout parameters for a grid child that add a column index and a span count to ListLayoutParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends ListLayoutParams {
    public int columnIndex;
    public int spanCount;

    public GridLayoutParams(int width, int height) {
        super(width, height);
        // Only the width/height constructor sets these values. The other three constructors leave
        // both fields at Java's default of 0.
        this.columnIndex = -1;
        this.spanCount = 0;
    }

    public GridLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GridLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
