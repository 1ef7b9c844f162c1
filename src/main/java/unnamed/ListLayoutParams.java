package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Layout params of a list's item views: margins, and whether the item's decoration insets need measuring again. */
public class ListLayoutParams extends ViewGroup.MarginLayoutParams {

    public boolean insetsDirty = true;

    public ListLayoutParams(int width, int height) {
        super(width, height);
    }

    public ListLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ListLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
