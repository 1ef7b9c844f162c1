package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/** Margin layout params that subclasses extend with their own per-item flags. */
public abstract class LayoutParamsBase extends ViewGroup.MarginLayoutParams {

    public LayoutParamsBase(int width, int height) {
        super(width, height);
    }

    public LayoutParamsBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutParamsBase(ViewGroup.LayoutParams source) {
        super(source);
    }
}
