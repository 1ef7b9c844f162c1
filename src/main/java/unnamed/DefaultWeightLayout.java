/*
 * Abstract LinearLayout that exposes DEFAULT_WEIGHT as 1.0f and passes a null context to the
 * LinearLayout constructor.
 */
package unnamed;

import android.widget.LinearLayout;

public abstract class DefaultWeightLayout extends LinearLayout {
    public static final float DEFAULT_WEIGHT;

    static {
        DEFAULT_WEIGHT = 1.0f;
    }

    protected DefaultWeightLayout() {
        super(null);
    }
}
