/*
 * Layout params that add per-child header, footer, checked and visible flags plus row and column
 * indices to LayoutParamsBase.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends LayoutParamsBase {

    public boolean isHeader;
    public boolean isChecked;
    public boolean isFooter;
    public int columnIndex;
    public int rowIndex;
    public boolean isVisible;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every constructor only forwards to the base, so the added fields start at false and 0.
     */
    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
